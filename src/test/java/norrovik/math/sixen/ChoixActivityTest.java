package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoixActivityTest {
    static final String CUBE = "Le cube et le parall\u00e9l\u00e9pip\u00e8de: le volume";

    /** Cube course, rank 3 (id 503, "12 cm xx" first): the right pick counts once however often tapped; Next opens type-6 id 504. */
    @Test
    public void rightPickScoresOnceAndNextOpensTheNextQuestionsScreen() {
        ChoixActivity a = Screens.at(ChoixActivity.class, CUBE, "", "3", "Score", "2");
        assertEquals("12 cm ", a.choice1View.getText().toString());
        a.choice1View.performClick();
        a.choice1View.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.choice1Image));
        assertEquals(3, a.score.intValue());
        a.nextButton.performClick();
        Intent next = Screens.opened(a, ChoixImgActivity.class);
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
        assertEquals(R.drawable.nnon1, Screens.shown(a.choice1Image));
        assertEquals(R.drawable.ok1, Screens.shown(a.choice3Image));
        a.nextButton.performClick();
        Intent next = Screens.opened(a, ChoixActivity.class);
        assertEquals("0", next.getStringExtra("Score"));
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
        assertEquals("15000", next.getStringExtra("fausseRep1"));
        // id 15004, second is right: a wrong third pick keeps its cross.
        ChoixActivity b = Screens.at(ChoixActivity.class, "Les angles", "", "4", "Score", "0");
        b.choice3View.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(b.choice3Image));
        assertEquals(R.drawable.ok1, Screens.shown(b.choice2Image));
        assertEquals(0, b.score.intValue());
    }

    /** Cube rank 1 (id 500, with a help text): the hint shows after a pick; hint, previous and Back open their screens. Previous and Next open a table's or a division's own screen too. */
    @Test
    public void hintPreviousAndBackOpenTheirScreens() {
        ChoixActivity a = Screens.at(ChoixActivity.class, CUBE, "UNITE5", "1", "Score", "1");
        assertEquals(View.INVISIBLE, a.hintButton.getVisibility());
        a.choice2View.performClick();
        assertEquals(View.VISIBLE, a.hintButton.getVisibility());
        a.hintButton.performClick();
        assertEquals("1", Screens.opened(a, IndiceActivity.class).getStringExtra("PASSE_RANG"));
        a.previousImage.performClick();
        Intent previous = Screens.opened(a, ChoixImgActivity.class);
        assertEquals("0", previous.getStringExtra("PASSE_RANG"));
        assertEquals("cubea", previous.getStringExtra("ImgchoixInit"));
        assertEquals("2", previous.getStringExtra("Score"));
        a.onBackPressed();
        Screens.opened(a, Unite5.class);
        ChoixActivity table = Screens.at(ChoixActivity.class, TableauSurfaceTest.COURSE, "", "19");
        table.previousImage.performClick();
        assertEquals("18", Screens.opened(table, TableauSurface.class).getStringExtra("PASSE_RANG"));
        ChoixActivity round = Screens.at(ChoixActivity.class, "La division", "", "0", "REQUETE", "1763,1773", "TOUT_REPONDU", "1");
        round.choice1View.performClick();
        round.nextButton.performClick();
        assertEquals("1", Screens.opened(round, Division4.class).getStringExtra("PASSE_RANG"));
    }

    /** Last question of "Parallelisme" (id 10808) skipped: it comes back alone; answered there, Next ends on ScoreActivity. */
    @Test
    public void skippedLastQuestionComesBackThenScoreEndsTheQuiz() {
        ChoixActivity a = Screens.at(ChoixActivity.class, "Parall\u00e9lisme et perpendicularit\u00e9", "", "7", "Score", "4");
        a.nextButton.performClick();
        Intent again = Screens.opened(a, ChoixActivity.class);
        assertEquals("10808", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        assertEquals("0", again.getStringExtra("PASSE_RANG"));
        ChoixActivity b = Robolectric.buildActivity(ChoixActivity.class, again).setup().get();
        b.choice1View.performClick();
        b.nextButton.performClick();
        assertEquals("5", Screens.opened(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
