/*
 * Drives ChoixLongActivity under Robolectric on seeded rows of the volume course. Each screen is
 * opened by course, discipline and rank through Screens.at, as a dispatcher would open it. The
 * tests check that only the first tap on a choice is graded, marked ok1 or nnon1 and scored once,
 * and that the mark survives recreation. They also check that the hint and next buttons pass rank,
 * score and course on to the screen matching the next row's type. A skipped last question is
 * replayed in a new round, and answering it ends on ScoreActivity.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChoixLongActivityTest {
    /**
     * Passed as the COURS extra and expected back unchanged on the next screen, so it must match
     * the seeded course title exactly, accented letters included.
     */
    private static final String VOLUME = "Le cube et le parall\u00e9l\u00e9pip\u00e8de: le volume";

    /** The seed table has no type-100 row: the screen is opened on a course's question at rank, as a dispatcher does. */
    private static ChoixLongActivity open(String course, String rank) {
        return Screens.at(ChoixLongActivity.class, course, "GRAMMAIRE", rank);
    }

    @Test
    public void rightChoiceGivesOk1AndScoreThenHintAndNextCarryOn() {
        ChoixLongActivity a = open(VOLUME, "1"); // id 500: 60 / "90 xx" / 120 cm3, with a hint text
        assertEquals("90 cm3 ", a.choix2.getText().toString());
        a.choix2.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.imgChoix2));
        // No Score extra was given, so the count starts at 0 and one right answer makes it 1.
        assertEquals(1, (int) a.score);
        assertEquals(View.VISIBLE, a.btnIndice.getVisibility());
        a.btnIndice.performClick();
        // Indice gets the current rank unchanged, while Next advances it by one, from 1 to 2.
        assertEquals("1", Screens.opened(a, IndiceActivity.class).getStringExtra("PASSE_RANG"));
        a.btnSuivant.performClick();
        // Which screen opens next is chosen by the type of the row at the new rank, not by this
        // screen's own type.
        Intent following = Screens.opened(a, ChoixImgActivity.class); // id 502 is type 6
        assertEquals("1", following.getStringExtra("Score"));
        assertEquals("2", following.getStringExtra("PASSE_RANG"));
        assertEquals(VOLUME, following.getStringExtra("COURS"));
    }

    @Test
    public void anAnswerAndItsScoreOutlastARotation() {
        Screens.allowSounds();
        ActivityController<ChoixLongActivity> screen = Robolectric.buildActivity(ChoixLongActivity.class,
                Screens.intent(ChoixLongActivity.class, VOLUME, "GRAMMAIRE").putExtra("PASSE_RANG", "1")).setup();
        screen.get().choix2.performClick();
        // recreate() tears the activity down and rebuilds it as a rotation would, so the ok1 mark
        // must come back from saved state.
        ChoixLongActivity a = screen.recreate().get();
        assertEquals(R.drawable.ok1, Screens.shown(a.imgChoix2));
        // A second tap after recreation must not score again, which leaves the count at 1.
        a.choix2.performClick();
        assertEquals(1, (int) a.score);
    }

    @Test
    public void wrongChoiceGivesNnon1ShowsTheRightOneAndSendsItsIdOn() {
        ChoixLongActivity a = open("Capital et taux d int\u00e9r\u00eat", "0"); // id 150: 6008 / "480xx" / 680 Dhs
        a.choix1.performClick();
        a.choix2.performClick(); // only the first tap is judged
        // The wrong first tap keeps its nnon1 mark, and the right choice is shown with ok1 so the
        // learner sees the answer.
        assertEquals(R.drawable.nnon1, Screens.shown(a.imgChoix1));
        assertEquals(R.drawable.ok1, Screens.shown(a.imgChoix2));
        assertEquals(0, (int) a.score);
        a.btnSuivant.performClick();
        Intent following = Screens.opened(a, MainActivity.class); // id 151 is type 0
        // The id of the wrongly answered row goes on as fausseRep1 so a later round can ask it
        // again.
        assertEquals("150", following.getStringExtra("fausseRep1"));
        assertEquals("0", following.getStringExtra("Score"));
        // Read through getExtras().get(...).toString() so the check holds whatever type the rank
        // extra is stored as.
        assertEquals("1", following.getExtras().get("PASSE_RANG").toString());
        // Back leads to the menu named by the discipline extra, here GRAMMAIRE, which opens
        // Grammaire.
        a.onBackPressed();
        Screens.opened(a, Grammaire.class);
    }

    @Test
    public void lastQuestionSkippedComesBackNextRoundAndAnsweredEndsOnScore() {
        ChoixLongActivity a = open(VOLUME, "9"); // id 510, the course's last, type 6
        // Skipping the course's last row starts a new round: REQUETE holds the skipped id 510,
        // TOUT_REPONDU is "1" and the rank restarts at 0.
        a.btnSuivant.performClick();
        Intent again = Screens.opened(a, ChoixImgActivity.class);
        assertEquals("510", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        assertEquals("0", again.getStringExtra("PASSE_RANG"));
        // A fresh screen on the same last row, answered right, has nothing left to replay and ends
        // on ScoreActivity with a score of 1.
        ChoixLongActivity b = open(VOLUME, "9");
        b.choix3.performClick(); // "120dm3xx"
        b.btnSuivant.performClick();
        assertEquals("1", Screens.opened(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
