/*
 * Covers the hint screen, IndiceActivity, reached from a question and opened directly. From a quiz
 * it shows the question's explanation image and hides the question, passes the quiz score and
 * skipped ids on, and on back returns to the same question. Opened directly on a row with a text
 * explanation, it shows that text in place of the question and grades its own typed answer.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndiceActivityTest {
    @Test
    public void hintOpensExplanationAndBackReturnsToSameQuestion() {
        // Row 180, the 18th question of the course, has explanation "image180"; row 380 has none.
        MainActivity noHint = MainActivityTest.go(Screens.start(MainActivity.class, MainActivityTest.VOLUME), "1");
        assertEquals(View.INVISIBLE, noHint.hintButton.getVisibility());
        // Rank 17 reads row 180, arriving with a score of 16 and row 170 already listed as
        // skipped.
        MainActivity quiz = Screens.at(MainActivity.class, "Pourcentage et vitesse moyenne", "", "17", "Score", "16", "NonRepondu1", "170");
        assertEquals(View.INVISIBLE, quiz.hintButton.getVisibility());
        // The hint button appears only once the answer is graded, whether right or wrong.
        MainActivityTest.go(quiz, "35");
        assertEquals(View.VISIBLE, quiz.hintButton.getVisibility());
        Intent toHint = MainActivityTest.next(quiz, quiz.hintButton);
        assertEquals(IndiceActivity.class.getName(), toHint.getComponent().getClassName());
        // The rank travels as PASSE_RANG so the hint screen reads the same row, 180.
        assertEquals("17", toHint.getStringExtra("PASSE_RANG"));

        IndiceActivity hint = Robolectric.buildActivity(IndiceActivity.class, toHint).setup().get();
        assertEquals(View.VISIBLE, hint._img1.getVisibility());
        // The image holds a BitmapDrawable, so the resource is checked through the bitmap it was
        // decoded from.
        assertEquals(R.drawable.image180, shadowOf(((BitmapDrawable) hint._img1.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(View.GONE, hint._question.getVisibility());
        Intent next = MainActivityTest.next(hint, hint._btnNext); // the course goes on with its score and skipped questions
        assertEquals("16", next.getStringExtra("Score"));
        // Row 180 is added after the incoming 170, comma-joined, while the score of 16 passes
        // through unchanged.
        assertEquals("170,180", next.getStringExtra("NonRepondu1"));
        hint._btnHint.performClick(); // reopens the hint with the same quiz state
        assertEquals("16", Screens.opened(hint, IndiceActivity.class).getStringExtra("Score"));
        // Back only finishes the hint screen; the quiz activity below it stays alive on index 17.
        hint.onBackPressed();
        assertTrue(hint.isFinishing());
        assertFalse(quiz.isFinishing());
        assertEquals(17, (int) quiz.questionIndex);
    }

    @Test
    public void textExplanationReplacesQuestionAndNextMovesOn() {
        // Row 499, first of its course, has a text explanation; row 500 after it is type 1.
        Intent toHint = Screens.intent(IndiceActivity.class, "Le cube et le parall\u00e9l\u00e9pip\u00e8de: le volume", "");
        IndiceActivity hint = Robolectric.buildActivity(IndiceActivity.class, toHint).setup().get();
        assertTrue(hint._question.getText().toString().startsWith("V = a x a x a"));
        // "1" is a wrong answer for row 499, so its id is recorded and no success image shows.
        hint._réponse.setText("1");
        hint._btnValider.performClick();
        assertEquals("499", hint.wrongAnswer1);
        assertEquals(0, Screens.shown(hint.successImage));
        Intent next = MainActivityTest.next(hint, hint._btnNext);
        // Row 500 is type 1, so next opens ChoixActivity on rank 1 rather than another hint
        // screen.
        assertEquals(ChoixActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
    }
}
