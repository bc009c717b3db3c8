/*
 * Tests ScoreActivity, the end-of-round screen. It shows the right count against the wrong count
 * out of the course's rows. Its retry button replays only the wrong ids on the screen for that
 * course's question type, swapping the list they arrive in for the next round, and its two back
 * buttons open the course menu.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    /**
     * Wrong ids go under fausseRep1 or fausseRep2, and condFausseRep names the other list: "0" for
     * list 1, "1" for list 2.
     */
    static ScoreActivity score(String course, String score, String wrongIds, String list) {
        Intent in = Screens.intent(ScoreActivity.class, course, "").putExtra("Score", score)
                .putExtra("fausseRep" + list, wrongIds).putExtra("condFausseRep", list.equals("1") ? "0" : "1");
        return Robolectric.buildActivity(ScoreActivity.class, in).setup().get();
    }

    @Test
    public void showsCountsAndRetryReopensWrongQuestions() {
        ScoreActivity result = score(MainActivityTest.VOLUME, "2", "381,382", "1");
        assertEquals("correct\n\n2", result.ownScoreView.getText().toString());
        // The wrong count is the course's 20 rows minus the score of 2, giving 18.
        assertEquals("Wrong\n\n18", result.questionCountView.getText().toString());
        Intent retry = MainActivityTest.next(result, result.wrongAnswerButton);
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("381,382", retry.getStringExtra("REQUETE"));
        // Coming from list 1, the retry asks the next round to use list 2.
        assertEquals("1", retry.getStringExtra("condFausseRep"));
        Screens.allowSounds();
        // MainActivity loads only the two rows named in REQUETE.
        assertEquals(2, Robolectric.buildActivity(MainActivity.class, retry).setup().get().questions.size());

        // The next round's wrong ids come in the other list.
        ScoreActivity second = score("Organisation et gestion des donn\u00e9es (1)", "0", "1051", "2");
        // The retry on an image course opens ImgMainActivity and passes the image name td2 along
        // with the wrong id.
        Intent image = MainActivityTest.next(second, second.wrongAnswerButton);
        assertEquals(ImgMainActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("1051", image.getStringExtra("REQUETE"));
        assertEquals("td2", image.getStringExtra("ImgchoixInit"));
    }

    @Test
    public void menuButtonsOpenCourseMenu() {
        ScoreActivity some = score(MainActivityTest.VOLUME, "19", "381", "1");
        assertEquals(PrincipalActivity.class.getName(), MainActivityTest.next(some, some.backButton).getComponent().getClassName());
        ScoreActivity all = score(MainActivityTest.VOLUME, "20", "", "1");
        // With all 20 right there is nothing to retry, so that button is hidden.
        assertEquals(View.INVISIBLE, all.wrongAnswerButton.getVisibility());
        assertEquals(PrincipalActivity.class.getName(), MainActivityTest.next(all, all.backLongButton).getComponent().getClassName());
    }
}
