/*
 * Tests Fraction2, the type-92 screen of the fractions course, through the helpers of
 * FractionTest. The tests check which parts and answer fields a row shows, and grading of
 * two-field and one-field answers with the correction in bastView and infoLabel. They also check
 * the screen started next, chosen by the next row's type in the course or in a REQUETE list, the
 * ScoreActivity at the end, and the hint button, which appears only for rows with an explanation.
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

/** Type 92 of the fractions course: ranks 11 (id 80), 21 (id 107) and 22 (id 108). */
@RunWith(RobolectricTestRunner.class)
public class Fraction2Test {

    @Test
    public void laysOutTheRowAndItsAnswerFields() {
        Fraction2 a = at(Fraction2.class, 11); // id 80: a quarter of 8/5 is 2/5
        assertEquals(COURSE + "| Write down a quarter of : ", texts(a.headerView) + "|" + a.questionView.getText());
        assertEquals("8 5", texts(a.partView1, a.partView2));
        assertTrue(shown(a.answerInput1) && shown(a.answerInput2));
        // Parts id 80 does not use stay hidden, and so do the correction views and the mark until
        // an answer is graded.
        for (View v : new View[]{a.partView3, a.answerInput3, a.bastView, a.infoLabel, a.fractionView4, a.feedbackImage}) {
            assertFalse(shown(v));
        }
        Fraction2 b = at(Fraction2.class, 22); // id 108: the inverse of 1/4 is 4
        // id 108's answer is a whole number, so only the third field is shown and both fraction
        // fields are hidden.
        assertTrue(shown(b.answerInput3) && !shown(b.answerInput1) && !shown(b.answerInput2) && !shown(b.fractionView3));
    }

    @Test
    public void gradesTheTypedResult() {
        Fraction2 a = at(Fraction2.class, 11);
        a.answerInput1.setText("2");
        // One field is still empty, so the EMPTY toast shows and no mark is drawn.
        a.validateButton.performClick();
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.shown(a.feedbackImage));
        a.answerInput2.setText("5");
        a.validateButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.feedbackImage));
        assertEquals(1, (int) a.score);

        Fraction2 b = at(Fraction2.class, 11);
        b.answerInput1.setText("8");
        // 8/20 has the same value as 2/5 but is graded wrong, so the answer must be typed in the
        // row's reduced form.
        b.answerInput2.setText("20");
        b.validateButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(b.feedbackImage));
        assertEquals(0, (int) b.score);
        assertTrue(shown(b.bastView) && shown(b.infoLabel));
        // The wrong answer reveals the expected numerator and denominator, 2 and 5.
        assertEquals("2 5", texts(b.bastView, b.infoLabel));

        Fraction2 c = at(Fraction2.class, 22);
        c.validateButton.performClick();
        // The count is 2 because this test already raised one EMPTY toast, and the empty single
        // field adds the second.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, Screens.shown(c.feedbackImage));
        c.answerInput3.setText("1/4");
        c.validateButton.performClick();
        // "1/4" in the single field is wrong; the expected whole number 4 shows in bastView while
        // fractionView4 stays hidden.
        assertEquals(R.drawable.nnon1, Screens.shown(c.feedbackImage));
        assertTrue(shown(c.bastView) && !shown(c.fractionView4));
        assertEquals("4", texts(c.bastView));
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrTheScore() {
        Fraction2 a = at(Fraction2.class, 11);
        a.answerInput1.setText("2");
        a.answerInput2.setText("5");
        a.validateButton.performClick();
        a.nextButton.performClick();
        // Rank 12 is type 90, so Fraction opens next with the point carried.
        opened(a, Fraction.class, "12", "1");

        Fraction2 b = at(Fraction2.class, 22); // rank 23 is type 0
        b.nextButton.performClick();
        // Rank 23 is type 0, so MainActivity opens with the rank still moving by one.
        opened(b, MainActivity.class, "23", "0");

        // A type-6 row after this one: ChoixImgActivity gets the row's drawable name.
        Fraction2 c = at(Fraction2.class, 0, "REQUETE", "80,234");
        // REQUETE holds comma-separated ids for a later round; the next id, 234, is type 6, so
        // ChoixImgActivity opens at rank 1.
        c.nextButton.performClick();
        assertEquals("schema10", opened(c, ChoixImgActivity.class, "1", "0").getStringExtra("ImgchoixInit"));

        Fraction2 d = at(Fraction2.class, 0, "REQUETE", "80");
        d.answerInput1.setText("2");
        // With only one field filled and no validation, the last id in REQUETE ends on
        // ScoreActivity with a score of 0.
        d.nextButton.performClick();
        opened(d, ScoreActivity.class, " passe.toString()", "0");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplinesMenu() {
        Fraction2 a = at(Fraction2.class, 11, "DISCIPLINE", "LEXIQUE");
        a.answerInput1.setText("2");
        a.answerInput2.setText("5");
        a.validateButton.performClick();
        // The hint appears only after grading, and only because id 80 has an explanation.
        assertTrue(shown(a.hintButton)); // id 80 has an explanation
        a.hintButton.performClick();
        opened(a, IndiceActivity.class, "11", "1");
        // A LEXIQUE discipline makes back open LexiqueActivity.
        backOpens(a, LexiqueActivity.class);

        Fraction2 b = at(Fraction2.class, 22);
        b.answerInput3.setText("4");
        b.validateButton.performClick();
        assertFalse(shown(b.hintButton)); // id 108 has none
    }
}
