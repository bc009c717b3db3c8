/*
 * Opens the storage-capacity screen at ranks 15 and 16 of the seed course shared with
 * TableauLongueurTest, as a dispatcher would. go types an answer and fires the keyboard's Go
 * action, which grades it. next clicks helpButton, which starts the following screen, and reports
 * that screen's short class name with one extra. The tests cover empty input, grading, rotation,
 * the Next targets, the hint and Back.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Type 17 (storage capacity): 308 and 309 (indexes 15, 16) of the seed course, opened as a dispatcher does. */
@RunWith(RobolectricTestRunner.class)
public class TableauCapaciteTest {
    /**
     * Reuses the same course title, so the ranks index the same question list in every Tableau
     * test.
     */
    static final String COURSE = TableauLongueurTest.COURSE;

    private static TableauCapacite go(String rank, String typed) {
        // Empty discipline key, and the rank passed as a string, the way the extras arrive from a
        // dispatcher.
        TableauCapacite screen = Screens.at(TableauCapacite.class, COURSE, "", rank);
        screen.answerInput.setText(typed);
        // IME_ACTION_GO is the keyboard's submit action; it grades the same way checkButton does.
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        return screen;
    }

    private static String next(TableauCapacite screen, String key) {
        screen.helpButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The result joins the short class name and the asked extra, for example ".TableauCapacite
        // 1".
        return next.getComponent().getShortClassName() + " " + next.getStringExtra(key);
    }

    @Test
    public void showsItsQuestionAndEmptyGoOnlyToasts() {
        TableauCapacite screen = go("15", "");
        assertEquals(COURSE, screen.headerView.getText().toString());
        // Rank 15 is row 308; the question text is compared whole, keeping its two line breaks and
        // its trailing space.
        assertEquals("I convert : \n\n1 To = _______ Go ", screen.questionView.getText().toString());
        // Go on an empty field only shows the prompt toast, here with spaces around it.
        assertEquals(" Veuillez \u00e9crire la r\u00e9ponse.Merci. ", ShadowToast.getTextOfLatestToast());
        assertNull(screen.resultImage.getDrawable());
        // answeredCount stays 0 because nothing was graded.
        assertEquals(0, (int) screen.answeredCount);
    }

    @Test
    public void goGradesRightAndWrongAnswers() {
        TableauCapacite right = go("15", "1000");
        assertEquals(R.drawable.ok1, Screens.shown(right.resultImage));
        assertEquals(1, (int) right.score);
        // Once a right answer is graded, checkButton is disabled.
        assertFalse(right.checkButton.isEnabled());
        TableauCapacite wrong = go("15", "100");
        assertEquals(R.drawable.nnon1, Screens.shown(wrong.resultImage));
        assertEquals(0, (int) wrong.score);
        assertEquals("The correct answer is : 1000", wrong.answerView.getText().toString().trim());
        // A wrong answer records row id 308 as the first wrong answer.
        assertEquals("308", wrong.wrongAnswers1);
    }

    @Test
    public void aRotatedScreenKeepsItsResultAndScore() {
        for (String typed : new String[] {"100", "1000"}) {
            Screens.allowSounds();
            ActivityController<TableauCapacite> screen = Robolectric.buildActivity(TableauCapacite.class,
                    Screens.intent(TableauCapacite.class, COURSE, "").putExtra("PASSE_RANG", "15")).setup();
            screen.get().answerInput.setText(typed);
            screen.get().answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
            // recreate() runs a configuration change, and the result image and score are expected
            // to come back afterwards.
            TableauCapacite rotated = screen.recreate().get();
            assertEquals(typed.equals("1000") ? R.drawable.ok1 : R.drawable.nnon1, Screens.shown(rotated.resultImage));
            assertEquals(typed.equals("1000") ? 1 : 0, (int) rotated.score);
        }
    }

    @Test
    public void checkButtonGradesTheTypedAnswer() {
        TableauCapacite screen = go("15", "");
        screen.checkButton.performClick();
        // From checkButton the toast has no surrounding spaces, unlike the Go path.
        assertEquals("Veuillez \u00e9crire la r\u00e9ponse.Merci.", ShadowToast.getTextOfLatestToast());
        assertNull(screen.resultImage.getDrawable());
        screen.answerInput.setText("1000");
        screen.checkButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(screen.resultImage));
        assertEquals(1, (int) screen.score);
    }

    @Test
    public void nextOpensTheNextQuestionsScreenOrTheScoreAtTheEnd() {
        // Rank 15 answered right: the next row, 309, is also of type 17, so this same screen opens
        // again carrying score 1.
        assertEquals(".TableauCapacite 1", next(go("15", "1000"), "Score"));
        // Rank 16, row 309, is followed by rank 17, row 350 of type 14, so TableauSurface opens.
        assertEquals(".TableauSurface 17", next(go("16", "5"), "PASSE_RANG"));
        // A later round holding only 309: its last question leads to the score.
        TableauCapacite round = Screens.at(TableauCapacite.class, COURSE, "", "0", "REQUETE", "309");
        round.answerInput.setText("5");
        round.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The wrong answer 5 is recorded as fausseRep1 309 on the way to the score.
        assertEquals(".ScoreActivity 309", next(round, "fausseRep1"));
    }

    @Test
    public void hintOpensIndiceAndBackOpensTheDisciplineMenu() {
        TableauCapacite screen = Screens.at(TableauCapacite.class, COURSE, "GRAMMAIRE", "15");
        screen.aide.performClick();
        Intent hint = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("15", hint.getStringExtra("PASSE_RANG"));
        screen.onBackPressed();
        // Opened with discipline GRAMMAIRE, Back leads to Grammaire.
        assertEquals(Grammaire.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
