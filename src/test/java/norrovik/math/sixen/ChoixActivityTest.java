package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixActivityTest {
    static final String CUBE = "Le cube et le parall\u00e9l\u00e9pip\u00e8de: le volume";

    /** The drawable a tick/cross mark shows, 0 when hidden. */
    static int mark(ImageView mark) {
        return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
    }

    static ChoixActivity open(String course, String discipline, String rank, String score) {
        Screens.allowSounds();
        return Robolectric.buildActivity(ChoixActivity.class, Screens.intent(ChoixActivity.class, course, discipline)
                .putExtra("PASSE_RANG", rank).putExtra("Score", score)).setup().get();
    }

    static Intent started(ChoixActivity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Cube course, rank 3 (id 503, "12 cm xx" first): the right pick counts once however often tapped; Next opens type-6 id 504. */
    @Test
    public void rightPickScoresOnceAndNextOpensTheNextQuestionsScreen() {
        ChoixActivity a = open(CUBE, "", "3", "2");
        assertEquals("12 cm ", a.choice1View.getText().toString());
        a.choice1View.performClick();
        a.choice1View.performClick();
        assertEquals(R.drawable.ok1, mark(a.choice1Image));
        assertEquals(3, a.score.intValue());
        a.nextButton.performClick();
        Intent next = started(a, ChoixImgActivity.class);
        assertEquals("3", next.getStringExtra("Score"));
        assertEquals("4", next.getStringExtra("PASSE_RANG"));
        assertEquals("schema6", next.getStringExtra("ImgchoixInit"));
    }

    /** "Les angles" from the menu (id 15000, third is right): a wrong pick gets nnon1, the right one ok1, and the id goes forward. */
    @Test
    public void wrongPickShowsTheRightOneAndSendsItsIdForward() {
        ChoixActivity a = Screens.start(ChoixActivity.class, "Les angles");
        assertEquals("a half-line ", a.choice3View.getText().toString());
        a.choice1View.performClick();
        assertEquals(R.drawable.nnon1, mark(a.choice1Image));
        assertEquals(R.drawable.ok1, mark(a.choice3Image));
        a.nextButton.performClick();
        Intent next = started(a, ChoixActivity.class);
        assertEquals("0", next.getStringExtra("Score"));
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
        assertEquals("15000", next.getStringExtra("fausseRep1"));
        // id 15004, second is right: a wrong third pick keeps its cross.
        ChoixActivity b = open("Les angles", "", "4", "0");
        b.choice3View.performClick();
        assertEquals(R.drawable.nnon1, mark(b.choice3Image));
        assertEquals(R.drawable.ok1, mark(b.choice2Image));
        assertEquals(0, b.score.intValue());
    }

    /** Cube rank 1 (id 500, with a help text): the hint shows after a pick; hint, previous and Back open their screens. */
    @Test
    public void hintPreviousAndBackOpenTheirScreens() {
        ChoixActivity a = open(CUBE, "UNITE5", "1", "1");
        assertEquals(View.INVISIBLE, a.hintButton.getVisibility());
        a.choice2View.performClick();
        assertEquals(View.VISIBLE, a.hintButton.getVisibility());
        a.hintButton.performClick();
        assertEquals("1", started(a, IndiceActivity.class).getStringExtra("PASSE_RANG"));
        a.previousImage.performClick();
        Intent previous = started(a, ChoixImgActivity.class);
        assertEquals("0", previous.getStringExtra("PASSE_RANG"));
        assertEquals("cubea", previous.getStringExtra("ImgchoixInit"));
        assertEquals("2", previous.getStringExtra("Score"));
        a.onBackPressed();
        started(a, Unite5.class);
    }

    /** Last question of "Parallelisme" (id 10808) skipped: it comes back alone; answered there, Next ends on ScoreActivity. */
    @Test
    public void skippedLastQuestionComesBackThenScoreEndsTheQuiz() {
        ChoixActivity a = open("Parall\u00e9lisme et perpendicularit\u00e9", "", "7", "4");
        a.nextButton.performClick();
        Intent again = started(a, ChoixActivity.class);
        assertEquals("10808", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        assertEquals("0", again.getStringExtra("PASSE_RANG"));
        ChoixActivity b = Robolectric.buildActivity(ChoixActivity.class, again).setup().get();
        b.choice1View.performClick();
        b.nextButton.performClick();
        assertEquals("5", started(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
