/*
 * Tests Division4, which shows a "La division" row's dividend, divisor and remainder and asks for
 * the quotient. answer types one value and presses validate. The tests check the empty-input
 * toast, right and wrong grading with the "Q :" correction and wrongAnswer1, and the move to the
 * next row's screen. They also cover the final row, which goes to ScoreActivity or replays an
 * unanswered question first, and back to the ORTHOGRAPHE menu.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.Division1Test.COURSE;
import static norrovik.math.sixen.Division1Test.opened;
import static norrovik.math.sixen.Screens.at;
import static norrovik.math.sixen.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "La division" ranks 9 (row 1773: 236.4 ÷ 5 = 47.28) and 15, the last (17743: 48.64 ÷ 14 = 3.26 r 3), type 24. */
@RunWith(RobolectricTestRunner.class)
public class Division4Test {
    static Division4 answer(Division4 d, String quotient) {
        d.quotientInput.setText(quotient);
        d.validateButton.performClick();
        return d;
    }

    @Test
    public void quotientIsGraded() {
        Division4 d = answer(at(Division4.class, COURSE, "", "9"), "");
        assertEquals("   What is the quotient of this division ?  ", d.questionText.getText().toString());
        // The remainder shows 0 because 236.4 ÷ 5 = 47.28 exactly.
        assertEquals("236.4 5 0", d.dividendView.getText() + " " + d.divisorView.getText() + " " + d.remainderView.getText());
        assertEquals(" Please enter your answers ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(d.okImage));
        answer(d, "47.28");
        assertEquals(R.drawable.ok1, shown(d.okImage));
        assertEquals(1, (int) d.score);

        // Row 17743 expects 3.26, so 3 is wrong; the correction shows 3.26 and the row id is kept
        // as wrongAnswer1.
        d = answer(at(Division4.class, COURSE, "", "15"), "3");
        assertEquals(R.drawable.nnon1, shown(d.okImage));
        assertEquals("Q : 3.26", d.correctionText.getText().toString());
        assertEquals("17743", d.wrongAnswer1);
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrReplaysTheUnansweredThenScore() {
        Division4 d = answer(at(Division4.class, COURSE, "", "9"), "47.28");
        d.nextImage.performClick();
        // Rank 10 has a different type, so ChoixActivity opens next with the point carried.
        opened(d, ChoixActivity.class, "10", "1");
        d = answer(at(Division4.class, COURSE, "", "15"), "3");
        d.nextImage.performClick();
        // A wrong answer on the last rank ends the round on ScoreActivity, still passing the wrong
        // id as fausseRep1.
        assertEquals("17743", opened(d, ScoreActivity.class, null, "0").getStringExtra("fausseRep1"));

        // The last rank left unanswered with a score of 7 replays this same screen at rank 0, with
        // REQUETE holding 17743 and the score kept.
        d = at(Division4.class, COURSE, "", "15", "Score", "7");
        d.nextImage.performClick();
        Intent replay = opened(d, Division4.class, "0", "7");
        assertEquals("17743", replay.getStringExtra("REQUETE"));
        // The replay Intent is started as a new activity, so its REQUETE alone must load row
        // 17743, which shows the dividend 48.64.
        d = Robolectric.buildActivity(Division4.class, replay).setup().get();
        assertEquals("48.64", d.dividendView.getText().toString());
        // Answering the replayed row right raises 7 to 8, and with nothing left to ask the round
        // ends on ScoreActivity.
        answer(d, "3.26").nextImage.performClick();
        opened(d, ScoreActivity.class, null, "8");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // An ORTHOGRAPHE discipline makes back open OrthographeActivity.
        Division4 d = at(Division4.class, COURSE, "ORTHOGRAPHE", "9");
        d.hintButton.performClick();
        opened(d, IndiceActivity.class, "9", "0");
        d.onBackPressed();
        opened(d, OrthographeActivity.class, null, null);
    }
}
