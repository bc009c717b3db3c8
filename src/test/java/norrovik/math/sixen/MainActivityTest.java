/*
 * Drives MainActivity, the typed-answer question screen, through grading and navigation. go and
 * next are the shared helpers the other screen tests reuse: one grades by the keyboard's Go action
 * and the other clicks a button and returns the intent that click started. The tests cover
 * marking, score, spoken feedback, and the corrected answer with the differing characters
 * underlined. They then check how next, previous and hint pass rank, score and wrong ids on,
 * choosing the next screen by the following row's type.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String VOLUME = "Les mesures du volume"; // rows 380 (answer 1000), 381 (0,001) ... 399, all type 0 but 388, 392, 397

    /**
     * Firing IME_ACTION_GO on the field grades as the keyboard's Go key would; the screen is
     * returned so a call can be chained.
     */
    static <T extends MainActivity> T go(T screen, String typed) {
        screen.answerInput.setText(typed);
        screen.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        return screen;
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call returns the
     * next activity started after the click.
     */
    static Intent next(Activity screen, View button) {
        button.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void typedAnswerIsGradedByGoAndByCheckButton() {
        MainActivity first = Screens.start(MainActivity.class, VOLUME);
        assertEquals(VOLUME, first.headerView.getText().toString());
        // The feedback line starts at 20 and a space, the number of rows from 380 to 399.
        assertEquals("20 ", first.feedbackView.getText().toString());
        // An empty answer only raises the toast; no mark image is set.
        go(first, "");
        assertEquals(" Please write the answer. Thanks. ", ShadowToast.getTextOfLatestToast());
        assertNull(first.resultImage.getDrawable());
        go(first, "1000");
        assertEquals(R.drawable.ok1, Screens.shown(first.resultImage));
        assertEquals(1, (int) first.score);
        assertEquals("Good", shadowOf(first.textToSpeech).getLastSpokenText());

        // Rank 1 is row 381, stored as "0,001", so "0.001" is wrong and the score stays 0.
        MainActivity second = go(Screens.at(MainActivity.class, VOLUME, "", "1"), "0.001");
        assertEquals(R.drawable.nnon1, Screens.shown(second.resultImage));
        assertEquals(0, (int) second.score);
        assertEquals("381", second.wrongAnswers1);
        Spanned marked = (Spanned) second.explanationView.getText();
        UnderlineSpan[] wrong = marked.getSpans(0, marked.length(), UnderlineSpan.class);
        assertEquals("The correct answer is : 0,001", marked.toString());
        assertEquals(1, wrong.length);
        // Only the comma differs from the typed dot, so a single underline covers exactly that
        // character.
        assertEquals(",", marked.subSequence(marked.getSpanStart(wrong[0]), marked.getSpanEnd(wrong[0])).toString());

        // The check button grades the same way as Go, so the stored comma form scores.
        MainActivity checked = Screens.at(MainActivity.class, VOLUME, "", "1");
        checked.answerInput.setText("0,001");
        checked.submitButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(checked.resultImage));
        assertEquals(1, (int) checked.score);

        // Answers are graded and corrected as stored, with their spaces and dots.
        assertEquals(R.drawable.ok1, Screens.shown(go(Screens.at(MainActivity.class, "Les millions et les milliards", "", "6"), "Ten thousand and one").resultImage)); // row 706
        // The stored answer here uses a dot, and "8.23" against "82.3" is wrong; the correction
        // shows the dot as stored.
        checked = Screens.at(MainActivity.class, "Les nombres d\u00e9cimaux: Op\u00e9rations", "", "1"); // row 802, 82.3
        checked.answerInput.setText("8.23");
        checked.submitButton.performClick();
        assertEquals(R.drawable.nnon1, Screens.shown(checked.resultImage));
        assertEquals("The correct answer is : 82.3", checked.explanationView.getText().toString());
    }

    @Test
    public void nextCarriesScoreAndWrongIdsOnToScoreActivity() {
        MainActivity first = go(Screens.start(MainActivity.class, VOLUME), "1000");
        // The first question has nothing before it, so its previous button is hidden.
        assertEquals(View.INVISIBLE, first.previousImageButton.getVisibility());
        Intent toSecond = next(first, first.nextButton);
        assertEquals(MainActivity.class.getName(), toSecond.getComponent().getClassName());
        assertEquals("1", toSecond.getStringExtra("PASSE_RANG"));
        assertEquals("1", toSecond.getStringExtra("Score"));
        MainActivity second = go(Robolectric.buildActivity(MainActivity.class, toSecond).setup().get(), "0.001");
        Intent toThird = next(second, second.nextButton);
        assertEquals("2", toThird.getStringExtra("PASSE_RANG"));
        assertEquals("1", toThird.getStringExtra("Score"));
        // The wrong row 381 is passed on as fausseRep1 while the score stays at 1.
        assertEquals("381", toThird.getStringExtra("fausseRep1"));
        MainActivity third = Robolectric.buildActivity(MainActivity.class, toThird).setup().get();
        // Previous lowers the rank by one, from 2 to 1, and from the last rank 19 to 18.
        assertEquals("1", next(third, third.previousImageButton).getStringExtra("PASSE_RANG"));
        MainActivity lastBack = Screens.at(MainActivity.class, VOLUME, "", "19");
        assertEquals("18", next(lastBack, lastBack.previousImageButton).getStringExtra("PASSE_RANG"));

        // Reusing toThird keeps its score of 1 and wrong id 381; at rank 19, the last row, a right
        // answer raises the score to 2 and next ends on ScoreActivity.
        MainActivity last = Robolectric.buildActivity(MainActivity.class, toThird.putExtra("PASSE_RANG", "19")).setup().get();
        Intent toScore = next(go(last, "941"), last.nextButton);
        assertEquals(ScoreActivity.class.getName(), toScore.getComponent().getClassName());
        assertEquals("2", toScore.getStringExtra("Score"));
        assertEquals("381", toScore.getStringExtra("fausseRep1"));

        MainActivity eighth = Screens.at(MainActivity.class, VOLUME, "", "7");
        Intent toChoice = next(eighth, eighth.nextButton); // row 388 is type 1
        assertEquals(ChoixActivity.class.getName(), toChoice.getComponent().getClassName());
        assertEquals("8", toChoice.getStringExtra("PASSE_RANG"));
        MainActivity beforeDivision = Screens.at(MainActivity.class, "La division", "", "6"); // row 1771 after it is type 20
        // Clicking hintImage before a type-20 row starts Division1.
        assertEquals(Division1.class.getName(), next(beforeDivision, beforeDivision.hintImage).getComponent().getClassName());
    }

    @Test
    public void wrongAnswerOnWholeNumbersCourseShowsTheAnswerInRed() {
        // On this course a wrong answer shows the stored number with dots between its thousands
        // groups, and the label keeps its two trailing spaces.
        MainActivity screen = go(Screens.at(MainActivity.class, "\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629", "", "1"), "9999999");
        assertEquals("9.999.999", screen.explanationView.getText().toString().trim());
        assertEquals("The correct answer is :  ", screen.correctLabel.getText().toString());
    }
}
