/*
 * Tests Division2, which shows three numbers of a "La division" row and asks for the dividend,
 * reusing COURSE and opened from Division1Test. answer types one value and presses the validate
 * button. The tests check the empty-answer toast, right and wrong grading with the "D :"
 * correction and wrongAnswers1, and the GO key. They also check the move to the screen for the
 * next row, the ScoreActivity at the end of a retry round and back to the LEXIQUE menu.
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

/** "La division" ranks 12 (row 1783: 86 × 33 + 55 = 2893) and 13 (1784: 3.6 × 76 + 2 = 275.6), type 22. */
@RunWith(RobolectricTestRunner.class)
public class Division2Test {
    static Division2 answer(Division2 d, String dividend) {
        d.answerInput.setText(dividend);
        d.validateButton.performClick();
        return d;
    }

    @Test
    public void dividendIsGraded() {
        // An empty answer brings a toast and no mark, and the question and its three numbers are
        // already laid out.
        Division2 d = answer(at(Division2.class, COURSE, "", "12"), "");
        assertEquals("  Calculate the dividend.   ", d.questionText.getText().toString());
        assertEquals("86 33 55", d.dividendView.getText() + " " + d.quotientView.getText() + " " + d.remainderView.getText());
        assertEquals("Please enter your answers... ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(d.resultImage));
        // 86 × 33 + 55 = 2893, so this is graded right and the score goes from 0 to 1.
        answer(d, "2893");
        assertEquals(R.drawable.ok1, shown(d.resultImage));
        assertEquals(1, (int) d.score);

        // Row 1784 expects 275.6, so 27 is wrong; the correction shows the expected dividend and
        // the row id is kept as wrongAnswers1.
        d = answer(at(Division2.class, COURSE, "", "13"), "27");
        assertEquals(R.drawable.nnon1, shown(d.resultImage));
        assertEquals("D : 275.6", d.detailText.getText().toString());
        assertEquals("1784", d.wrongAnswers1);

        d = at(Division2.class, COURSE, "", "13");
        d.answerInput.setText("275.6");
        // The GO key on the answer field grades the same way as the button.
        d.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.ok1, shown(d.resultImage));
    }

    @Test
    public void nextOpensTheNextQuestionsScreenThenScore() {
        Division2 d = answer(at(Division2.class, COURSE, "", "12"), "2893");
        d.nextButton.performClick();
        // Rank 13 is also type 22, so the same screen opens again and carries the point.
        opened(d, Division2.class, "13", "1");
        d = answer(at(Division2.class, COURSE, "", "13"), "27");
        d.nextButton.performClick();
        // A wrong answer at rank 13 moves on to Division3 at rank 14 with id 1784 as fausseRep1
        // and the score still 0.
        assertEquals("1784", opened(d, Division3.class, "14", "0").getStringExtra("fausseRep1"));
        // A retry round whose only id is 1784 ends on ScoreActivity once it is answered right.
        d = answer(at(Division2.class, COURSE, "", "0", "REQUETE", "1784", "TOUT_REPONDU", "1"), "275.6");
        d.nextButton.performClick();
        opened(d, ScoreActivity.class, null, "1");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // A LEXIQUE discipline makes back open LexiqueActivity.
        Division2 d = at(Division2.class, COURSE, "LEXIQUE", "12");
        d.hintButton.performClick();
        opened(d, IndiceActivity.class, "12", "0");
        d.onBackPressed();
        opened(d, LexiqueActivity.class, null, null);
    }
}
