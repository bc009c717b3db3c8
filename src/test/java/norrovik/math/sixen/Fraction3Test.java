/*
 * Tests Fraction3, the type-93 screen, where the learner types the missing fraction in 3/11 x ?/?
 * = 1, using FractionTest's helpers. The tests check the layout of the known factor, the toast and
 * lack of a mark when a field is empty, and one point for the right factor. They also check the
 * correction in bastView and ma9amView with fausseRep1, the move to the next rank or to
 * ScoreActivity, and back to the ORTHOGRAPHE menu.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.FractionTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Type 93 of the fractions course: rank 17, id 97, 3/11 x ?/? = 1. */
@RunWith(RobolectricTestRunner.class)
public class Fraction3Test {

    @Test
    public void laysOutTheRowWithTheMissingFactorToType() {
        Fraction3 a = at(Fraction3.class, 17);
        assertEquals(COURSE + "|Write the missing number  : ", texts(a.headerView) + "|" + a.questionView.getText());
        // The known factor 3/11 and the result 1 are shown; the learner must fill 11 over 3.
        assertEquals("3 11 x 1", texts(a.firstPartView, a.sixthPartView, a.secondPartView, a.tenthPartView));
        assertTrue(shown(a.answerInput1) && shown(a.answerInput2) && shown(a.tenthPartView));
        for (View v : new View[]{a.seventhPartView, a.answerInput3, a.fifthPartView, a.ninthPartView, a.fraction3View,
                a.bastView, a.ma9amView, a.resultImage}) {
            assertFalse(shown(v));
        }
    }

    @Test
    public void gradesTheTypedFactorOncePerRightAnswer() {
        // The Score extra starts at 4; a first attempt with answerInput1 empty is refused and does
        // not count.
        Fraction3 a = at(Fraction3.class, 17, "Score", "4");
        a.answerInput2.setText("3");
        a.validateButton.performClick();
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.shown(a.resultImage));
        a.answerInput1.setText("11");
        a.validateButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.resultImage));
        // Only the complete right answer adds a point, taking 4 to 5.
        assertEquals(5, (int) a.score);

        Fraction3 b = at(Fraction3.class, 17);
        b.answerInput1.setText("3");
        b.answerInput2.setText("11");
        b.validateButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(b.resultImage));
        assertEquals(0, (int) b.score);
        // 3/11 typed back is wrong, so the expected 11 and 3 appear in bastView and ma9amView, and
        // row 97 is kept as fausseRep1.
        assertTrue(shown(b.bastView) && shown(b.ma9amView));
        assertEquals("11 3", texts(b.bastView, b.ma9amView));
        assertEquals("97", b.fausseRep1);
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrTheScore() {
        Fraction3 a = at(Fraction3.class, 17);
        a.answerInput1.setText("11");
        a.answerInput2.setText("3");
        a.validateButton.performClick();
        a.nextButton.performClick();
        // Rank 18 is type 90, so Fraction opens next with the point carried.
        opened(a, Fraction.class, "18", "1");

        // A retry round whose only id is 97, left with one field and never validated, ends on
        // ScoreActivity with a score of 0.
        Fraction3 b = at(Fraction3.class, 0, "REQUETE", "97");
        b.answerInput1.setText("11");
        b.nextButton.performClick();
        opened(b, ScoreActivity.class, " passe.toString()", "0");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplinesMenu() {
        Fraction3 a = at(Fraction3.class, 17, "DISCIPLINE", "ORTHOGRAPHE");
        a.answerInput1.setText("11");
        a.answerInput2.setText("3");
        a.validateButton.performClick();
        assertFalse(shown(a.hintButton)); // id 97 has no explanation
        // performClick runs the listener even on a hidden view, so Indice still opens with rank 17
        // and the earned point.
        a.hintButton.performClick();
        opened(a, IndiceActivity.class, "17", "1");
        backOpens(a, OrthographeActivity.class);
    }
}
