/*
 * Runs the Tableau screen under Robolectric on one seed course and checks it end to end. Each case
 * builds a screen with at(), types answers with fill() or through the Go key, and clicks the
 * screen's own buttons. It then reads back the views, the score and wrong-answer fields, and the
 * Intent the screen started. The cases cover grading (a blank answer refused, then a right one and
 * a wrong one), where Next leads, and the hint and back paths that depend on the discipline. A
 * graded screen is never reused: each case makes a new one with at().
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.Screens.shown;
import static norrovik.math.sixen.TableauMasseTest.PLEASE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tableau on the seed course whose rows fill its table columns (part1..part10); rank 10 is row 75. */
@RunWith(RobolectricTestRunner.class)
public class TableauTest {
    /**
     * The leading space is part of the value: the header must show this exact text, and the same
     * string is passed on as the course.
     */
    static final String COURSE = " Fractions: addition, subtraction, multiplication and division";

    /**
     * Mind the order: this helper takes rank then discipline, while Screens.at takes course,
     * discipline, then rank.
     */
    static Tableau at(String rank, String discipline) {
        return Screens.at(Tableau.class, COURSE, discipline, rank);
    }

    /**
     * answers[i] goes to answerField(i+2), so callers must pass all five strings, with empty ones
     * for blanks, or indexing past the array end throws.
     */
    static void fill(Tableau tableau, String... answers) {
        tableau.answerField2.setText(answers[0]);
        tableau.answerField3.setText(answers[1]);
        tableau.answerField4.setText(answers[2]);
        tableau.answerField5.setText(answers[3]);
        tableau.answerField6.setText(answers[4]);
    }

    @Test
    public void showsTableAndGradesTypedAnswers() {
        Tableau tableau = at("10", "");
        assertEquals(COURSE, tableau.headerText.getText().toString());
        assertEquals("7|4|x|5", tableau.header2.getText() + "|" + tableau.header3.getText() + "|"
                + tableau.header4.getText() + "|" + tableau.header6.getText());
        assertTrue(tableau.tableLayout.isColumnCollapsed(1));
        assertFalse(tableau.tableLayout.isColumnCollapsed(0));
        // With only the first field filled, rank 10 is not graded: the PLEASE toast shows and no
        // result image is set.
        fill(tableau, "e2", "", "", "", "");
        tableau.validateButton.performClick();
        assertEquals(PLEASE, ShadowToast.getTextOfLatestToast());
        assertNull(tableau.okImage.getDrawable());
        // This is the right answer for row 75, and the third value may stay blank.
        fill(tableau, "E2", "10", "", "7", "20");
        tableau.validateButton.performClick();
        assertEquals(R.drawable.ok1, shown(tableau.okImage));
        assertEquals(1, (int) tableau.score);

        // The second value is 1 where 10 is expected, so this answer is graded wrong.
        Tableau wrong = at("10", "");
        fill(wrong, "e2", "1", "", "7", "20");
        wrong.validateButton.performClick();
        assertEquals(R.drawable.nnon1, shown(wrong.okImage));
        // A wrong answer shows the correct-answer row holding the expected 10, and records row 75
        // in wrongAnswers1.
        assertEquals(View.VISIBLE, wrong.bonneRepRow.getVisibility());
        assertEquals("10", wrong.answerView3.getText().toString());
        assertEquals("75", wrong.wrongAnswers1);
        assertEquals(0, (int) wrong.score);

        // This grades through the single answerInput field and the Go key, without touching the
        // validate button.
        Tableau go = at("10", "");
        go.answerInput.setText("réponse");
        go.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.ok1, shown(go.okImage));
        assertEquals(1, (int) go.score);
        go.nextButton.performClick(); // answered through Go, so not kept for the next round
        assertEquals("", go.unanswered1);
    }

    @Test
    public void nextOpensNextTypeOrScoreAtTheEnd() {
        // Rank 22 is answered wrong, so Next goes to MainActivity with rank 23, Score 0 and a
        // filled fausseRep1.
        Tableau tableau = at("22", "");
        fill(tableau, "1", "4", "", "", "");
        tableau.validateButton.performClick();
        tableau.nextButton.performClick();
        Intent next = shadowOf(tableau).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("23", next.getStringExtra("PASSE_RANG"));
        assertEquals("0", next.getStringExtra("Score"));
        assertEquals("108", next.getStringExtra("fausseRep1"));

        // At rank 25 Next opens ScoreActivity instead of the next rank, passing the wrong answers
        // under fausseRep.
        Tableau last = at("25", "");
        fill(last, "1", "4", "", "", "");
        last.validateButton.performClick();
        last.nextButton.performClick();
        next = shadowOf(last).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("116", next.getStringExtra("fausseRep"));
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // The ORTHOGRAPHE discipline is what makes back lead to OrthographeActivity later in this
        // case.
        Tableau tableau = at("10", "ORTHOGRAPHE");
        fill(tableau, "e2", "1", "", "", "");
        tableau.validateButton.performClick();
        // The hint button is checked after a wrong answer has been graded.
        assertEquals(View.VISIBLE, tableau.hintButton.getVisibility());
        tableau.hintButton.performClick();
        // The hint keeps the current rank, 10, rather than the next one, and passes the course
        // title on.
        Intent hint = shadowOf(tableau).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("10", hint.getStringExtra("PASSE_RANG"));
        assertEquals(COURSE, hint.getStringExtra("COURS"));
        tableau.onBackPressed();
        assertEquals(OrthographeActivity.class.getName(), shadowOf(tableau).getNextStartedActivity().getComponent().getClassName());
    }
}
