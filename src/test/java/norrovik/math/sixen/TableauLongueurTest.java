/*
 * Exercises the length-conversion screen on the seed course, whose title the other Tableau tests
 * reuse. go opens it from the menu at rank 0 and submits with Go. next clicks nextButton2 and
 * joins the started screen's short class name with the asked extras. The tests cover grading,
 * including a unit stored with a trailing space, and how a round moves on or ends on the score.
 * They also check how blank questions collect in NonRepondu1 and come back as a REQUETE round, as
 * well as the back arrow, the hint and Back.
 */
package norrovik.math.sixen;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Type 12 (lengths): the first questions of the seed course. */
@RunWith(RobolectricTestRunner.class)
public class TableauLongueurTest {
    /**
     * The escapes keep the accented title exact, since it is compared with the header text.
     */
    static final String COURSE = "Les mesures de capacit\u00e9 de stockage num\u00e9rique, longueurs, de masse et d aires";

    private static TableauLongueur go(String typed) {
        TableauLongueur screen = Screens.start(TableauLongueur.class, COURSE);
        screen.answerInput.setText(typed);
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        return screen;
    }

    private static String next(TableauLongueur screen, String... keys) {
        screen.nextButton2.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        StringBuilder shown = new StringBuilder(next.getComponent().getShortClassName());
        // Each asked extra is appended after a space, so a missing one shows up as "null".
        for (String key : keys) shown.append(' ').append(next.getStringExtra(key));
        return shown.toString();
    }

    @Test
    public void menuStartShowsFirstQuestionAndEmptyGoOnlyToasts() {
        TableauLongueur screen = go("");
        assertEquals(COURSE, screen.headerView.getText().toString());
        assertTrue(screen.questionView.getText().toString().endsWith("5 m = ________ cm"));
        // The prompt toast from Go keeps a leading and a trailing space.
        assertEquals(" Veuillez \u00e9crire la r\u00e9ponse.Merci. ", ShadowToast.getTextOfLatestToast());
        assertNull(screen.feedbackImage.getDrawable());
        assertEquals(0, (int) screen.score);
        assertEquals(0, (int) screen.progress);
        // labelView shows 28, the number of questions in this round, padded with spaces.
        assertEquals("28", screen.labelView.getText().toString().trim());
        // At rank 0 there is no question before this one, so the back arrow iconImage is hidden.
        assertEquals(View.INVISIBLE, screen.iconImage.getVisibility());
    }

    @Test
    public void goGradesRightAndWrongAnswers() {
        TableauLongueur right = go("500");
        assertEquals(R.drawable.ok1, Screens.shown(right.feedbackImage));
        assertEquals(1, (int) right.score);
        // A graded answer disables the input.
        assertFalse(right.answerInput.isEnabled());
        TableauLongueur wrong = go("50");
        assertEquals(R.drawable.nnon1, Screens.shown(wrong.feedbackImage));
        assertEquals(0, (int) wrong.score);
        assertEquals("The correct answer is : 500", wrong.feedbackView.getText().toString());
        // firstWrongIds gets row 290, the question at rank 0.
        assertEquals("290", wrong.firstWrongIds);
        // Row 297 stores "dam " with a trailing space.
        TableauLongueur unit = Screens.at(TableauLongueur.class, COURSE, "", "7");
        // Typed without the space, "dam" still grades right, while "hm" grades wrong.
        unit.answerInput.setText("dam");
        unit.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.ok1, Screens.shown(unit.feedbackImage));
        unit = Screens.at(TableauLongueur.class, COURSE, "", "7");
        unit.answerInput.setText("hm");
        unit.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.nnon1, Screens.shown(unit.feedbackImage));
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrTheScoreAtTheEnd() {
        TableauLongueur screen = go("500");
        // Rank 0 answered right opens this screen again at rank 1 with score 1 and the same
        // course.
        assertEquals(".TableauLongueur 1 1 " + COURSE, next(screen, "PASSE_RANG", "Score", "COURS"));
        // 307 (index 14) is followed by 308, a type-17 question.
        screen = Screens.at(TableauLongueur.class, COURSE, "", "14");
        screen.answerInput.setText("8");
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // 8 is wrong for row 307, so it travels as fausseRep1 to TableauCapacite at rank 15.
        assertEquals(".TableauCapacite 15 307", next(screen, "PASSE_RANG", "fausseRep1"));
        // A later round holding only 307: answered, its last question leads to the score.
        screen = Screens.at(TableauLongueur.class, COURSE, "", "0", "REQUETE", "307");
        // With REQUETE 307 the round holds that row alone, so rank 0 shows its question.
        assertTrue(screen.questionView.getText().toString().endsWith("8 m + 4 cm = _______ cm "));
        screen.answerInput.setText("804");
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // No extras are asked here, so only the target class is compared.
        assertEquals(".ScoreActivity", next(screen));
        // The back arrow at rank 3 does Next's work one rank down: a blank 293 joins the list.
        screen = Screens.at(TableauLongueur.class, COURSE, "", "3", "Score", "5", "NonRepondu1", "306");
        // At rank 3 the back arrow is shown, unlike at rank 0.
        assertEquals(View.VISIBLE, screen.iconImage.getVisibility());
        screen.iconImage.performClick();
        Intent previous = Screens.opened(screen, TableauLongueur.class);
        // The rank drops from 3 to 2 and score 5 is kept. The blank row 293 is appended after a
        // comma, turning NonRepondu1 "306" into "306,293".
        assertEquals("2 5 306,293", previous.getStringExtra("PASSE_RANG") + " " + previous.getStringExtra("Score") + " " + previous.getStringExtra("NonRepondu1"));
    }

    @Test
    public void aBlankQuestionIsPassedOnAndComesBackInTheNextRound() {
        // 306 was left blank on MainActivity; 307, left blank here, joins it.
        TableauLongueur screen = Screens.at(TableauLongueur.class, COURSE, "", "14", "NonRepondu1", "306");
        // Left blank, 307 is appended after 306 as the screen passes on to TableauCapacite, and
        // TOUT_REPONDU is "0" in this first round.
        assertEquals(".TableauCapacite 0 306,307", next(screen, "TOUT_REPONDU", "NonRepondu1"));
        // The round of 306 and 307 ends on 307, blank again: the next round holds 307 alone.
        screen = Screens.at(TableauLongueur.class, COURSE, "", "1", "REQUETE", "306,307", "TOUT_REPONDU", "1", "Score", "19");
        // At rank 1, the last question of the two-id round, Next with nothing typed starts a fresh
        // round on this same screen.
        screen.nextButton2.performClick();
        // The opened intent is built into a real activity so the new round can be inspected.
        screen = Robolectric.buildActivity(TableauLongueur.class, Screens.opened(screen, TableauLongueur.class)).setup().get();
        assertTrue(screen.questionView.getText().toString().endsWith("8 m + 4 cm = _______ cm "));
        // labelView now counts a single question.
        assertEquals("1", screen.labelView.getText().toString().trim());
        // Answered there, it counts on the score screen.
        screen.answerInput.setText("804");
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The 19 carried in plus 1 for the right answer 804 gives 20.
        assertEquals(".ScoreActivity 20", next(screen, "Score"));
    }

    @Test
    public void hintOpensIndiceAndBackOpensTheDisciplineMenu() {
        TableauLongueur screen = Screens.at(TableauLongueur.class, COURSE, "GRAMMAIRE", "0");
        // The hint control is reached through its id, btnIndice.
        screen.findViewById(R.id.btnIndice).performClick();
        Intent hint = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("0", hint.getStringExtra("PASSE_RANG"));
        assertEquals(COURSE, hint.getStringExtra("COURS"));
        screen.onBackPressed();
        assertEquals(Grammaire.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Started from the menu with no discipline, Back returns to PrincipalActivity.
        screen = Screens.start(TableauLongueur.class, COURSE);
        screen.onBackPressed();
        assertEquals(PrincipalActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
