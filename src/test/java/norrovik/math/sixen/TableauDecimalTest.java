/*
 * Tests the TableauDecimal screen on the seed course, borrowing the course title and the expected
 * prompt toast from TableauMasseTest. Screens.start opens it as the menu does, at rank 0, where
 * the question converts 5 m to cm. The tests check grading through Go and the validate button, the
 * Next targets at ranks 0 and 27, the hint and Back. They also check that TableauVolume and
 * TableauNombres lay out inside a ScrollView.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.TableauMasseTest.COURSE;
import static norrovik.math.sixen.TableauMasseTest.PLEASE;
import static norrovik.math.sixen.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TableauDecimalTest {

    @Test
    public void showsQuestionAndGradesTypedAnswer() {
        TableauDecimal decimal = Screens.start(TableauDecimal.class, COURSE);
        assertEquals(COURSE, decimal.headerView.getText().toString());
        assertTrue(decimal.questionView.getText().toString().endsWith("\n\n5 m = ________ cm"));
        // Go on an empty field only toasts: no image is set and nothing is scored.
        decimal.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(PLEASE, ShadowToast.getTextOfLatestToast());
        assertNull(decimal.resultImage.getDrawable());
        decimal.answerInput.setText("500");
        decimal.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.ok1, shown(decimal.resultImage));
        // 500 is the right answer for 5 m in cm, so the score becomes 1.
        assertEquals(1, (int) decimal.score);

        TableauDecimal wrong = Screens.start(TableauDecimal.class, COURSE);
        wrong.answerInput.setText("50");
        wrong.validateButton.performClick();
        assertEquals(R.drawable.nnon1, shown(wrong.resultImage));
        assertEquals(0, (int) wrong.score);
        // After a wrong answer the feedback text ends with the right value, 500.
        assertTrue(wrong.feedbackView.getText().toString().endsWith("500"));
    }

    @Test
    public void nextOpensTableauForTypeTwelveOrScoreAtTheEnd() {
        TableauDecimal decimal = Screens.start(TableauDecimal.class, COURSE);
        decimal.answerInput.setText("500");
        decimal.validateButton.performClick();
        decimal.nextButton.performClick();
        Intent next = shadowOf(decimal).getNextStartedActivity();
        // Rank 0 answered right leads to Tableau at rank 1, carrying the score and the course.
        assertEquals(Tableau.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
        assertEquals("1", next.getStringExtra("Score"));
        assertEquals(COURSE, next.getStringExtra("COURS"));

        // Rank 27 is the last of the course's 28 questions, row 361.
        TableauDecimal last = Screens.at(TableauDecimal.class, COURSE, "", "27");
        last.answerInput.setText("1");
        last.validateButton.performClick();
        last.nextButton.performClick();
        next = shadowOf(last).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("Score"));
        // The wrong answer "1" there gives score 0 and records 361 as the first wrong id.
        assertEquals("361", next.getStringExtra("fausseRep1"));
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        // Discipline LEXIQUE makes Back return to LexiqueActivity.
        TableauDecimal decimal = Screens.at(TableauDecimal.class, COURSE, "LEXIQUE", "3");
        decimal.hintButton.performClick();
        Intent hint = shadowOf(decimal).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("3", hint.getStringExtra("PASSE_RANG"));
        assertEquals(COURSE, hint.getStringExtra("COURS"));
        decimal.onBackPressed();
        assertEquals(LexiqueActivity.class.getName(), shadowOf(decimal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void volumeAndNombresOpenOnTheirLayouts() {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(TableauVolume.class, TableauNombres.class)) {
            // Each screen is built with no intent extras at all, and only the root layout is
            // checked, as the first child of the content frame.
            ViewGroup content = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof ScrollView);
        }
    }
}
