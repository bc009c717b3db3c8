package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
    /**
     * The seed table has no type-2 row; only the type-3 rows of "Multiples et diviseurs" fill all ten part
     * columns, so the screen is opened on them, at rank or on the ids of query, as a dispatcher does.
     */
    private static SelectionActivity open(String rank, String query) {
        Screens.allowSounds();
        Intent intent = Screens.intent(SelectionActivity.class, "Multiples et diviseurs", "UNITE5")
                .putExtra("PASSE_RANG", rank).putExtra("REQUETE", query);
        return Robolectric.buildActivity(SelectionActivity.class, intent).setup().get();
    }

    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void itemEqualToTheAnswerScoresAndNextCarriesTheScore() {
        SelectionActivity a = open("20", ""); // id 620: bonnerep '' and part6 ''
        a.choice6View.performClick();
        assertEquals(1, (int) a.score);
        assertEquals("Right answer...", a.feedbackView.getText().toString());
        a.nextButton.performClick();
        Intent following = next(a, SelectionMultipleActivity.class); // id 621 is type 3
        assertEquals("1", following.getStringExtra("Score"));
        assertEquals("21", following.getStringExtra("PASSE_RANG"));
    }

    @Test
    public void otherItemIsWrongShowsTheRightOneAndSendsItsIdOn() {
        SelectionActivity a = open("3", ""); // id 603
        a.questions.get(3).answer = a.questions.get(3).hint; // a right item in part10, "12 xx"
        a.choice9View.performClick(); // part9 "  -  "
        a.choice10View.performClick(); // only the first click is judged
        assertEquals(0, (int) a.score);
        assertEquals(a.getColor(R.color.colorGrenat), colour(a.choice9View));
        assertEquals(a.getColor(R.color.colorVertMilitaire), colour(a.choice10View));
        a.nextButton.performClick();
        Intent following = next(a, MainActivity.class); // id 604 is type 0
        assertEquals("603", following.getStringExtra("fausseRep1"));
        assertEquals("0", following.getStringExtra("Score"));
        a.onBackPressed();
        next(a, Unite5.class);
    }

    @Test
    public void lastQuestionSkippedComesBackNextRoundAndAnsweredEndsOnScore() {
        SelectionActivity a = open("0", "620");
        a.nextButton.performClick();
        Intent again = next(a, SelectionMultipleActivity.class);
        assertEquals("620", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        SelectionActivity b = open("0", "620");
        b.choice6View.performClick();
        b.nextButton.performClick();
        assertEquals("1", next(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
