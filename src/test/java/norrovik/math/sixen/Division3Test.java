/*
 * Tests Division3, which shows a "La division" row's total, quotient and remainder and asks for
 * the missing divisor. answer types a value and grades it either with the GO key or with the
 * validate button, depending on go. The tests check the empty-input toast, the comma form "2,7" as
 * the right answer and the correction left in historyView after each route. They also check the
 * move to Division4, the ScoreActivity at the end of a retry round and back to the CONJUGAISON
 * menu.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.Division1Test.COURSE;
import static norrovik.math.sixen.Division1Test.opened;
import static norrovik.math.sixen.Screens.at;
import static norrovik.math.sixen.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "La division" rank 14 (row 1790, type 23: 176.5 = 2,7 × 65 + 1, the divisor asked). */
@RunWith(RobolectricTestRunner.class)
public class Division3Test {
    /**
     * go picks the grading route, so one helper covers both the keyboard action and the button.
     */
    static Division3 answer(Division3 d, String divisor, boolean go) {
        d.answerInput.setText(divisor);
        if (go) {
            d.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        } else {
            d.validateButton.performClick();
        }
        return d;
    }

    @Test
    public void divisorIsGradedByButtonAndGoKey() {
        Division3 d = answer(at(Division3.class, COURSE, "", "14"), "", false);
        assertEquals("  Calculate le diviseur.   ", d.questionView.getText().toString());
        assertEquals("176.5 65 1", d.sumView.getText() + " " + d.quotientView.getText() + " " + d.remainderView.getText());
        assertEquals(" Please enter your answers ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(d.resultImage));
        // The row holds the divisor as "2,7" with a comma, and that exact text is accepted: 2,7 ×
        // 65 + 1 = 176.5.
        answer(d, "2,7", false);
        assertEquals(R.drawable.ok1, shown(d.resultImage));
        assertEquals(1, (int) d.score);

        d = answer(at(Division3.class, COURSE, "", "14"), "3", false);
        assertEquals(R.drawable.nnon1, shown(d.resultImage));
        // After the button route, the correction text starts with an empty "Q:" label before the
        // divisor.
        assertEquals("Q:  d : 2,7", d.historyView.getText().toString());
        assertEquals("1790", d.wrongAnswers1);

        d = answer(at(Division3.class, COURSE, "", "14"), "2,7", true);
        assertEquals(R.drawable.ok1, shown(d.resultImage));
        d = answer(at(Division3.class, COURSE, "", "14"), "3", true);
        assertEquals(R.drawable.nnon1, shown(d.resultImage));
        // After the GO-key route, the correction holds only the divisor line, so the two routes
        // leave different texts.
        assertEquals("d : 2,7", d.historyView.getText().toString());
    }

    @Test
    public void nextOpensDivision4ThenScore() {
        Division3 d = answer(at(Division3.class, COURSE, "", "14"), "2,7", false);
        d.nextButton.performClick();
        // The row after rank 14 is type 24, so Division4 opens at rank 15 with the point carried.
        opened(d, Division4.class, "15", "1");
        // A retry round with only id 1790 ends on ScoreActivity once it is answered right.
        d = answer(at(Division3.class, COURSE, "", "0", "REQUETE", "1790", "TOUT_REPONDU", "1"), "2,7", false);
        d.nextButton.performClick();
        opened(d, ScoreActivity.class, null, "1");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // A CONJUGAISON discipline makes back open IndexActivity.
        Division3 d = at(Division3.class, COURSE, "CONJUGAISON", "14");
        d.hintButton.performClick();
        opened(d, IndiceActivity.class, "14", "0");
        d.onBackPressed();
        opened(d, IndexActivity.class, null, null);
    }
}
