/*
 * Tests Division1, which asks for the quotient and remainder of a "La division" row, and holds the
 * helpers the other Division tests import. answer fills kharij and reste, then presses Valider.
 * opened checks the class, rank and score of the Intent the screen started. The tests cover the
 * empty-field toast and grading by button and by the GO key. They also cover the correction text
 * and fausseRep1 after a wrong answer, the move to the screen matching the next row's type, the
 * final ScoreActivity and back navigation by discipline.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "La division": ranks 7 (row 1771, 1.4 ÷ 7 = 0.2 r 0), 8 (1772, type 20), 9 (1773, type 24), 11 (1776, type 20), 12 (1783, type 22). */
@RunWith(RobolectricTestRunner.class)
public class Division1Test {
    static final String COURSE = "La division";

    /** The screen the activity started, checked for its class, rank (null: not checked) and score. */
    static Intent opened(Activity a, Class<?> screen, String rank, String score) {
        Intent i = Screens.opened(a, screen);
        if (rank != null) {
            assertEquals(rank, i.getStringExtra("PASSE_RANG"));
        }
        // The score is always compared, so a null expected score asserts that no Score extra was
        // sent.
        assertEquals(score, i.getStringExtra("Score"));
        return i;
    }

    static Division1 answer(Division1 d, String quotient, String remainder) {
        d.kharij.setText(quotient);
        d.reste.setText(remainder);
        // Both fields are set before the click because one click grades them together; the same
        // screen is returned so calls can chain.
        d.btnValider.performClick();
        return d;
    }

    @Test
    public void quotientAndRemainderAreGraded() {
        Division1 d = Screens.at(Division1.class, COURSE, "", "7");
        assertEquals("   What is the quotient and remainder of this division ?  ", d.txtquestion.getText().toString());
        assertEquals("1.4 7", d.makssoum.getText() + " " + d.maksoumalih.getText());
        // An empty remainder is refused with a toast and no mark is drawn, so shown gives 0.
        answer(d, "0.2", "");
        assertEquals(" Please write the answer. Thank you ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Screens.shown(d.imgOui));
        answer(d, "0.2", "0");
        assertEquals(R.drawable.ok1, Screens.shown(d.imgOui));
        assertEquals(R.drawable.ok1, Screens.shown(d.imgOuireste));
        // Both parts match 0.2 and 0, and both images turn ok1 for a single point.
        assertEquals(1, (int) d.Score);

        // The "non" extra starts the wrong-answer counter at 1 before this wrong answer is graded.
        d = answer(Screens.at(Division1.class, COURSE, "", "8", "non", "1"), "90", "1");
        assertEquals(R.drawable.nnon1, Screens.shown(d.imgOui));
        assertEquals(0, (int) d.non); // the next wrong answer speaks phrase 0 again, not the praise at 2
        assertEquals(0, (int) d.Score);
        // The correction shows the row's own quotient and remainder, not the values typed.
        assertEquals("Q : 92 R : 55", d.mytxtview.getText() + " " + d.quotientRep.getText());
        assertEquals("1772", d.fausseRep1);

        d = Screens.at(Division1.class, COURSE, "", "7");
        d.kharij.setText("0.2");
        d.reste.setText("0");
        // The GO key on the remainder field grades exactly as the Valider button does.
        d.reste.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.ok1, Screens.shown(d.imgOui));
        assertEquals(1, (int) d.Score);

        d = Screens.at(Division1.class, COURSE, "", "7");
        d.kharij.setText("0.2");
        // The quotient is right but a remainder of 5 is not, and one wrong part fails the whole
        // answer with no point.
        d.reste.setText("5");
        d.reste.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.nnon1, Screens.shown(d.imgOui));
        assertEquals(0, (int) d.Score);
    }

    @Test
    public void nextOpensTheNextQuestionsScreenThenScore() {
        Division1 d = answer(Screens.at(Division1.class, COURSE, "", "7"), "0.2", "0");
        d.imgsuivant.performClick();
        // The point earned here travels with the rank to the screen for rank 8.
        opened(d, Division1.class, "8", "1");
        // The Score extra starts at 1 and 9 r 1 is wrong, so the score stays 1 and row 1772 is
        // passed on as fausseRep1 to the type-24 screen.
        d = answer(Screens.at(Division1.class, COURSE, "", "8", "Score", "1"), "9", "1");
        d.imgsuivant.performClick();
        assertEquals("1772", opened(d, Division4.class, "9", "1").getStringExtra("fausseRep1"));
        // Rank 11 left unanswered sends id 1776 as NonRepondu1 to Division2 at rank 12 with a
        // score of 0.
        d = Screens.at(Division1.class, COURSE, "", "11");
        d.imgsuivant.performClick();
        assertEquals("1776", opened(d, Division2.class, "12", "0").getStringExtra("NonRepondu1"));

        // A retry round with one id in REQUETE: 4 plus one right answer gives 5, and with no row
        // left the round ends on ScoreActivity.
        d = answer(Screens.at(Division1.class, COURSE, "", "0", "REQUETE", "1771", "TOUT_REPONDU", "1", "Score", "4"), "0.2", "0");
        d.imgsuivant.performClick();
        opened(d, ScoreActivity.class, null, "5");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // The GRAMMAIRE discipline makes back open Grammaire, while an empty discipline falls back
        // to PrincipalActivity.
        Division1 d = Screens.at(Division1.class, COURSE, "GRAMMAIRE", "11");
        d.btnIndice.performClick();
        assertEquals(COURSE, opened(d, IndiceActivity.class, "11", "0").getStringExtra("COURS"));
        d.onBackPressed();
        opened(d, Grammaire.class, null, null);
        d = Screens.at(Division1.class, COURSE, "", "11");
        d.onBackPressed();
        opened(d, PrincipalActivity.class, null, null);
    }
}
