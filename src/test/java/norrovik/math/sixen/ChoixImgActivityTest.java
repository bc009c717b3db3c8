package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixImgActivityTest {
    static final String CUBE = "Le cube et le parall\u00e9l\u00e9pip\u00e8de: le volume";

    /** Cube course from the menu (id 499, image cubea, "125cm3 xx" third): right pick counts once; Next opens type-1 id 500. */
    @Test
    public void rightPickScoresOnceAndNextOpensTheNextQuestionsScreen() {
        ChoixImgActivity a = Screens.at(ChoixImgActivity.class, CUBE, "", "0", "ImgchoixInit", "cubea");
        assertEquals(R.drawable.cubea, shadowOf(((BitmapDrawable) a.questionImage.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals("125cm3 ", a.choice3Text.getText().toString());
        a.choice3Text.performClick();
        a.choice3Text.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.choice3Mark));
        assertEquals(1, a.score.intValue());
        a.nextButton.performClick();
        Intent next = Screens.opened(a, ChoixActivity.class);
        assertEquals("1", next.getStringExtra("Score"));
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
    }

    /** "Les angles" rank 6 (id 15009, "60\u00b0xx" second) with the praise index on the array's last entry: a right second pick wraps it as the first pick does. */
    @Test
    public void rightSecondPickWrapsAPraiseIndexOnTheLastEntry() {
        ChoixImgActivity a = Screens.at(ChoixImgActivity.class, "Les angles", "", "6", "ImgchoixInit", "angle11", "Encouragement", "97");
        a.choice2Text.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.choice2Mark));
        assertEquals(a.encouragements[4], a.answerFeedback.getText().toString().trim());
    }

    /** Same question, wrong first pick: nnon1 on it, ok1 on the right one, and its id goes forward. */
    @Test
    public void wrongPickShowsTheRightOneAndSendsItsIdForward() {
        ChoixImgActivity a = Screens.at(ChoixImgActivity.class, CUBE, "", "0", "ImgchoixInit", "cubea");
        a.choice1Text.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(a.choice1Mark));
        assertEquals(R.drawable.ok1, Screens.shown(a.choice3Mark));
        assertEquals(" The answer is wrong.", a.answerFeedback.getText().toString());
        a.nextButton.performClick();
        Intent next = Screens.opened(a, ChoixActivity.class);
        assertEquals("0", next.getStringExtra("Score"));
        assertEquals("499", next.getStringExtra("fausseRep1"));
    }

    /** Cube rank 2 (id 502, with a help text): hint shows after a pick; hint, previous and Back open their screens. */
    @Test
    public void hintPreviousAndBackOpenTheirScreens() {
        ChoixImgActivity a = Screens.at(ChoixImgActivity.class, CUBE, "UNITE6", "2", "ImgchoixInit", "schema5");
        a.choice1Text.performClick();
        assertEquals(View.VISIBLE, a.hintButton.getVisibility());
        a.hintButton.performClick();
        assertEquals("2", Screens.opened(a, IndiceActivity.class).getStringExtra("PASSE_RANG"));
        a.previousButton.performClick();
        Intent previous = Screens.opened(a, ChoixActivity.class);
        assertEquals("1", previous.getStringExtra("PASSE_RANG"));
        assertEquals("1", previous.getStringExtra("Score"));
        a.onBackPressed();
        Screens.opened(a, Unite6.class);
    }

    /** Last question of "Les angles" (id 15012) answered: Next ends on ScoreActivity with the score. */
    @Test
    public void answeredLastQuestionEndsOnScore() {
        ChoixImgActivity a = Screens.at(ChoixImgActivity.class, "Les angles", "", "9", "ImgchoixInit", "angle12");
        a.choice1Text.performClick();
        a.nextButton.performClick();
        assertEquals("1", Screens.opened(a, ScoreActivity.class).getStringExtra("Score"));
    }

    @Test
    public void choixImg2OpensOnItsLayout() {
        ChoixImg2Activity a = Robolectric.buildActivity(ChoixImg2Activity.class).setup().get();
        assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}
