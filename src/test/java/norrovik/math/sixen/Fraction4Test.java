/*
 * Tests Fraction4, the type-94 screen, which shows a fraction equality and asks whether it is
 * correct or false through two choices. The tests check the layout and the hidden marks and hint,
 * and that only the first tap is graded. They check that a wrong tap marks nnon1, marks the right
 * choice ok1 and keeps the row as fausseRep1. They also cover the move to the next rank,
 * NonRepondu1 for a skipped row, the ScoreActivity at the end of a retry round and back to the
 * CONJUGAISON menu.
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

/** Type 94 of the fractions course: ranks 0 to 2 and 24; the menu opens it at rank 0. */
@RunWith(RobolectricTestRunner.class)
public class Fraction4Test {

    @Test
    public void laysOutTheEqualityAndItsTwoChoicesWithoutMarkers() {
        // Screens.start passes only the course, and the screen then opens the course's first row,
        // rank 0, as the menu does.
        Fraction4 a = Screens.start(Fraction4.class, COURSE); // id 58: 2/3 + 1/5 = 3/8 ?
        assertEquals(COURSE, texts(a.btnEntete));
        assertEquals("   Calculate and indicate the correct expression", texts(a.txtQuestion2));
        assertEquals("2 3 + 1 5 3 8", texts(a.mapart1, a.mapart6, a.mapart2, a.mapart3, a.mapart8, a.mapart5, a.mapart9));
        assertEquals("Equality is correct|Equality is false", a.choix1.getText() + "|" + a.choix2.getText());
        for (View v : new View[]{a.mapart4, a.mapart7, a.mapart10, a.choix3, a.imgChoix1, a.imgChoix2, a.btnIndice}) {
            assertFalse(shown(v));
        }
        // The stored choice text loses its marker but keeps its surrounding spaces.
        assertEquals(" Equality is correct ", texts(at(Fraction4.class, 2).choix1)); // id 60: " xxEquality is correct "
    }

    @Test
    public void gradesTheFirstChosenChoice() {
        Fraction4 a = at(Fraction4.class, 0);
        a.choix2.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(a.imgChoix2));
        assertEquals(1, (int) a.score);
        // The second tap is ignored: it draws no mark, and the score stays at 1.
        a.choix1.performClick();
        assertEquals(0, Screens.shown(a.imgChoix1));
        assertEquals(1, (int) a.score);

        Fraction4 b = at(Fraction4.class, 0);
        b.choix1.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(b.imgChoix1));
        assertEquals(R.drawable.ok1, Screens.shown(b.imgChoix2));
        assertEquals(" Wrong answer.", texts(b.mytextread));
        assertEquals(0, (int) b.score);
        // id 58's equality is false, so choosing "correct" is wrong; the row id is kept as
        // fausseRep1 for a retry.
        assertEquals("58", b.fausseRep1);
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrTheScore() {
        Fraction4 a = at(Fraction4.class, 0);
        a.choix2.performClick();
        a.btnSuivant.performClick();
        opened(a, Fraction4.class, "1", "1");

        Fraction4 b = at(Fraction4.class, 24); // id 111 left unanswered; rank 25 is type 90
        b.btnSuivant.performClick();
        // id 111 left unanswered is passed as NonRepondu1, and rank 25 is type 90, so Fraction
        // opens.
        assertEquals("111", opened(b, Fraction.class, "25", "0").getStringExtra("NonRepondu1"));

        Fraction4 c = at(Fraction4.class, 0, "REQUETE", "111");
        c.choix2.performClick();
        c.btnSuivant.performClick();
        // A retry round whose only id is 111, answered right, ends on ScoreActivity with a score
        // of 1.
        opened(c, ScoreActivity.class, " passe.toString()", "1");
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplinesMenu() {
        Fraction4 a = at(Fraction4.class, 0, "DISCIPLINE", "CONJUGAISON");
        a.choix1.performClick();
        // The hint appears after any graded choice, even a wrong one.
        assertTrue(shown(a.btnIndice));
        a.btnIndice.performClick();
        opened(a, IndiceActivity.class, "0", "0");
        backOpens(a, IndexActivity.class);
    }
}
