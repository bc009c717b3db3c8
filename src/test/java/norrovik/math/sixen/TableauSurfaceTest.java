/*
 * Tests the area-conversion screen at ranks 17 and 18 of the seed course, which are rows 350 and
 * 351. go opens it at a rank and submits with Go. next clicks nextButton and reports the started
 * screen's short class name with one extra. The tests check grading through Go and checkButton,
 * including how decimal answers compare, and which screens Next and the second next control open.
 * They also cover a one-question course that ends on the score, the hint and Back.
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Type 14 (areas): 350 and 351 (indexes 17, 18) of the seed course, opened as a dispatcher does. */
@RunWith(RobolectricTestRunner.class)
public class TableauSurfaceTest {
    /**
     * Shares TableauLongueurTest's title, so ranks 17 and 18 index the same list.
     */
    static final String COURSE = TableauLongueurTest.COURSE;

    private static TableauSurface go(String rank, String typed) {
        TableauSurface screen = Screens.at(TableauSurface.class, COURSE, "", rank);
        screen.answerInput.setText(typed);
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        return screen;
    }

    private static String next(TableauSurface screen, String key) {
        screen.nextButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra(key);
    }

    @Test
    public void showsItsQuestionAndEmptyGoOnlyToasts() {
        TableauSurface screen = go("17", "");
        assertEquals(COURSE, screen.headerView.getText().toString());
        // Rank 17 shows row 350; the question text is compared whole, spacing and line breaks
        // included.
        assertEquals("I use the array to convert : \n\n2.3 hm 2 = ________ a ", screen.questionView.getText().toString());
        // Go on an empty field only toasts.
        assertEquals(" Veuillez \u00e9crire la r\u00e9ponse.Merci. ", ShadowToast.getTextOfLatestToast());
        assertNull(screen.feedbackImage.getDrawable());
        // dazjawab stays 0 because nothing was graded.
        assertEquals(0, (int) screen.dazjawab);
    }

    @Test
    public void goGradesRightAndWrongAnswers() {
        TableauSurface right = go("17", "230");
        assertEquals(R.drawable.ok1, Screens.shown(right.feedbackImage));
        assertEquals(1, (int) right.score);
        assertFalse(right.checkButton.isEnabled());
        TableauSurface wrong = go("17", "23");
        assertEquals(R.drawable.nnon1, Screens.shown(wrong.feedbackImage));
        assertEquals(0, (int) wrong.score);
        // A wrong answer fills answerView with the right value, 230, and records 350 as
        // fausseRep1.
        assertEquals("The correct answer is : 230", wrong.answerView.getText().toString().trim());
        assertEquals("350", wrong.fausseRep1);
        assertEquals(R.drawable.ok1, Screens.shown(go("18", "0.651").feedbackImage)); // row 351, stored as 0.651
        TableauSurface undotted = go("18", "0651"); // graded right too: Next records no wrong answer
        assertEquals(R.drawable.ok1, Screens.shown(undotted.feedbackImage));
        // The empty value after the space shows that no fausseRep was passed on for row 351.
        assertEquals(".ChoixActivity ", next(undotted, "fausseRep"));
    }

    @Test
    public void checkButtonGradesTheTypedAnswer() {
        TableauSurface screen = Screens.at(TableauSurface.class, COURSE, "", "17");
        screen.checkButton.performClick();
        assertEquals("Veuillez \u00e9crire la r\u00e9ponse.Merci.", ShadowToast.getTextOfLatestToast());
        assertNull(screen.feedbackImage.getDrawable());
        screen.answerInput.setText("230");
        screen.checkButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(screen.feedbackImage));
        assertEquals(1, (int) screen.score);
        screen = Screens.at(TableauSurface.class, COURSE, "", "18");
        // 0.65 is missing the last digit of 0.651, and it grades wrong.
        screen.answerInput.setText("0.65");
        screen.checkButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(screen.feedbackImage));
        // answerView shows the stored value 0.651 in full.
        assertEquals("The correct answer is : 0.651", screen.answerView.getText().toString().trim());
    }

    @Test
    public void nextCarriesThisScreensScoreToTheNextQuestionsScreenOrTheScore() {
        // The start intent has no Score or Encouragement extra, as from the menu.
        assertEquals(".TableauSurface 1", next(go("17", "230"), "Score"));
        // Rank 18 left blank still moves on, to ChoixActivity at rank 19.
        assertEquals(".ChoixActivity 19", next(go("18", ""), "PASSE_RANG"));
        TableauSurface beforeTable = go("17", "230");
        beforeTable.nextImageButton.performClick(); // the second next control, to row 351 of type 14
        // nextImageButton moves the rank from 17 to 18 on the same screen class.
        assertEquals("18", Screens.opened(beforeTable, TableauSurface.class).getStringExtra("PASSE_RANG"));
        // The menu opens this one-question course on this screen; after it the score screen shows.
        TableauSurface only = Screens.start(TableauSurface.class,
                " Les mesures de capacit\u00e9 de stockage num\u00e9rique, longueurs, de masse,d'aires");
        only.answerInput.setText("1");
        only.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The wrong answer 1 is recorded as 355, that course's only row, on the way to the score.
        assertEquals(".ScoreActivity 355", next(only, "fausseRep1"));
    }

    @Test
    public void hintOpensIndiceAndBackOpensTheDisciplineMenu() {
        TableauSurface screen = Screens.at(TableauSurface.class, COURSE, "GRAMMAIRE", "17");
        screen.hintButton.performClick();
        Intent hint = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("17", hint.getStringExtra("PASSE_RANG"));
        screen.onBackPressed();
        // Back goes to Grammaire because the screen was opened with discipline GRAMMAIRE.
        assertEquals(Grammaire.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
