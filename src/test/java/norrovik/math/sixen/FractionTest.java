/*
 * Tests Fraction, the type-90 screen of the fractions course, and holds the helpers the other
 * Fraction tests import. at opens a screen at a rank with extra key/value pairs. texts joins view
 * texts, opened checks the Intent the screen started, and backOpens checks the menu after back.
 * The tests cover which parts and fields a row shows, trimmed two-field and one-field grading and
 * the corrections. They also cover the screen for the next row, NonRepondu1 and REQUETE retry
 * rounds, the ScoreActivity and the hint, which shows only for rows with a part10.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Type 90 of the fractions course: rows 3 to 10, 12 to 16, 18 to 20 and 25 of the course. */
@RunWith(RobolectricTestRunner.class)
public class FractionTest {
    /**
     * The leading space is part of the course title and must match the seeded rows exactly, since
     * opened expects it back as COURS.
     */
    static final String COURSE = " Fractions: addition, subtraction, multiplication and division";
    /**
     * The toast text every Fraction screen shows when an answer field is left empty.
     */
    static final String EMPTY = " Please write the answer. Thank you. ";

    /** The screen as the previous screen opens it: the course, the rank of its question, then extra key/value pairs. */
    static <T extends Activity> T at(Class<T> screen, int rank, String... extras) {
        // The discipline is passed empty, so back opens PrincipalActivity unless a DISCIPLINE pair
        // is given among the extras.
        return Screens.at(screen, COURSE, "", "" + rank, extras);
    }

    static boolean shown(View v) {
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE views give false.
        return v.getVisibility() == View.VISIBLE;
    }

    static String texts(TextView... views) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views) {
            // Texts are joined by single spaces with no leading one, so "5" and "4" give "5 4".
            sb.append(sb.length() > 0 ? " " : "").append(v.getText());
        }
        return sb.toString();
    }

    /** Checks the screen the activity started, with the rank and score it carries on. */
    static Intent opened(Activity a, Class<?> screen, String rank, String score) {
        Intent i = Screens.opened(a, screen);
        // Unlike Division1Test's helper, the rank is always compared, and the course title must
        // come back unchanged.
        assertEquals(rank, i.getStringExtra("PASSE_RANG"));
        assertEquals(score, i.getStringExtra("Score"));
        assertEquals(COURSE, i.getStringExtra("COURS"));
        return i;
    }

    static void backOpens(Activity a, Class<?> menu) {
        a.onBackPressed();
        Screens.opened(a, menu);
    }

    @Test
    public void laysOutTheRowAndHidesThePartsOfEmptyDenominators() {
        Fraction a = at(Fraction.class, 3); // id 61: 5/4 - 3/20 = 11/10
        assertEquals(COURSE + "|Calculate and simplify ", texts(a.headerView) + "|" + a.questionTextView.getText());
        // id 61 is two fractions, so their four parts show and the whole-number parts stay hidden.
        assertEquals("5 4 - 3 20", texts(a.part1View, a.part6View, a.part2View, a.part3View, a.part8View));
        assertTrue(shown(a.answerInput1) && shown(a.answerInput2));
        for (View v : new View[]{a.part7View, a.part4View, a.answerInput3, a.answerLabel1, a.answerLabel2, a.resultImage}) {
            assertFalse(shown(v));
        }
        Fraction b = at(Fraction.class, 4); // id 64: 8/5 - 1 = 3/5
        // The second term of id 64 is the whole number 1, so part4View shows instead of the second
        // fraction.
        assertTrue(shown(b.part4View) && !shown(b.part3View) && !shown(b.part8View) && !shown(b.fraction2View));
        assertEquals("1", texts(b.part4View));
        Fraction c = at(Fraction.class, 7); // id 71: 5 - 2/10 = 24/5
        // The first term of id 71 is the whole number 5, so part7View replaces the first fraction.
        assertTrue(shown(c.part7View) && !shown(c.part1View) && !shown(c.part6View) && !shown(c.fraction1View));
        Fraction d = at(Fraction.class, 5); // id 69: 13/3 + 5/3 = 6, one answer field
        assertTrue(shown(d.answerInput3) && !shown(d.answerInput1) && !shown(d.answerInput2) && !shown(d.fraction3View));
    }

    @Test
    public void gradesTheTypedResult() {
        Fraction a = at(Fraction.class, 3);
        a.validateButton.performClick();
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.shown(a.resultImage));
        a.answerInput1.setText("11");
        // Spaces around the denominator do not stop a match, so the typed text is compared after
        // trimming.
        a.answerInput2.setText(" 10 ");
        a.validateButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.resultImage));
        assertEquals(1, (int) a.score);
        // The validate button is disabled once an answer is graded, so the same row cannot be
        // graded again.
        assertFalse(a.validateButton.isEnabled());

        Fraction b = at(Fraction.class, 3);
        b.answerInput1.setText("11");
        b.answerInput2.setText("9");
        b.validateButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(b.resultImage));
        assertEquals(0, (int) b.score);
        assertTrue(shown(b.answerLabel1) && shown(b.answerLabel2));
        // The correction shows 11 and 10, the expected result 11/10, and row 61 is kept as
        // wrongAnswer1.
        assertEquals("11 10", texts(b.answerLabel1, b.answerLabel2));
        assertEquals("61", b.wrongAnswer1);

        Fraction c = at(Fraction.class, 5);
        c.answerInput3.setText("7");
        c.validateButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(c.resultImage));
        // For a one-field row, the correction goes to naturalNumberView instead of the two
        // fraction labels.
        assertTrue(shown(c.naturalNumberView) && !shown(c.answerLabel1));
        assertEquals("6", texts(c.naturalNumberView));
    }

    @Test
    public void nextOpensTheNextQuestionsScreenThenTheRetryRoundOrTheScore() {
        Fraction a = at(Fraction.class, 3);
        a.answerInput1.setText("11");
        a.answerInput2.setText("10");
        a.validateButton.performClick();
        a.nextButton.performClick();
        opened(a, Fraction.class, "4", "1");

        // Rank 10 left blank passes id 75 as NonRepondu1, and rank 11 is type 92, so Fraction2
        // opens.
        Fraction b = at(Fraction.class, 10); // id 75 left blank; rank 11 is type 92
        b.nextButton.performClick();
        assertEquals("75", opened(b, Fraction2.class, "11", "0").getStringExtra("NonRepondu1"));

        // Finishing the last rank while id 75 is still unanswered starts a retry round at rank 0,
        // with REQUETE 75 and the point carried.
        Fraction c = at(Fraction.class, 25, "NonRepondu1", "75"); // last question; id 75 was skipped
        c.answerInput1.setText("2");
        c.answerInput2.setText("15");
        c.validateButton.performClick();
        c.nextButton.performClick();
        assertEquals("75", opened(c, Fraction.class, "0", "1").getStringExtra("REQUETE"));

        // With no skipped ids, the last rank, never validated, ends directly on ScoreActivity with
        // a score of 0.
        Fraction d = at(Fraction.class, 25);
        d.answerInput1.setText("2");
        d.nextButton.performClick();
        opened(d, ScoreActivity.class, " passe.toString()", "0");
    }

    @Test
    public void aLaterRoundOfSingleFieldQuestionsEndsInTheScoreOnceAnswered() {
        // REQUETE lists ids 69 and 108: 69 answered 6 raises 24 to 25, and 108 is type 92, so
        // Fraction2 opens at rank 1.
        Fraction a = at(Fraction.class, 0, "REQUETE", "69,108", "TOUT_REPONDU", "1", "Score", "24"); // both show one field
        a.answerInput3.setText("6");
        a.validateButton.performClick();
        a.nextButton.performClick();
        Fraction2 b = Robolectric.buildActivity(Fraction2.class, opened(a, Fraction2.class, "1", "25")).setup().get();
        b.answerInput3.setText("4");
        b.validateButton.performClick();
        // Answering id 108 with 4 raises the score to 26, and the list is used up, so the round
        // ends on the score.
        b.nextButton.performClick();
        opened(b, ScoreActivity.class, " passe.toString()", "26");

        Fraction2 c = at(Fraction2.class, 1, "REQUETE", "69,108", "TOUT_REPONDU", "1"); // id 108 left blank
        c.nextButton.performClick();
        // Leaving id 108 blank starts another round that holds only that id, at rank 0.
        assertEquals("108", opened(c, Fraction2.class, "0", "0").getStringExtra("REQUETE"));
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplinesMenu() {
        Fraction a = at(Fraction.class, 3, "DISCIPLINE", "GRAMMAIRE");
        // The hint is hidden before grading and appears after it only for rows with a part10.
        assertFalse(shown(a.hintButton));
        a.answerInput1.setText("1");
        a.answerInput2.setText("2");
        a.validateButton.performClick();
        assertTrue(shown(a.hintButton)); // part10 of id 61 is "2"
        a.hintButton.performClick();
        opened(a, IndiceActivity.class, "3", "0");
        backOpens(a, Grammaire.class);

        Fraction b = at(Fraction.class, 5);
        b.answerInput3.setText("6");
        b.validateButton.performClick();
        assertFalse(shown(b.hintButton)); // id 69 has no part10
        // No DISCIPLINE pair was given, so back falls to PrincipalActivity.
        backOpens(b, PrincipalActivity.class);
    }
}
