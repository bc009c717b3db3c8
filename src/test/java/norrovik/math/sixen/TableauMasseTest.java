/*
 * Checks the TableauMasse screen on the seed course; the course title and the expected prompt
 * toast are defined here and reused by TableauDecimalTest. Opened from the menu at rank 0, the
 * screen shows the 5 m to cm question and grades through the validate button or Go. Next then
 * leads to TableauLongueur for the following row, or to ScoreActivity after the last answered
 * question. If the last question was skipped, it leads to a new round on ChoixActivity.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TableauMasseTest {
    /**
     * The same title as TableauLongueurTest.COURSE, here with the accents written out.
     */
    static final String COURSE = "Les mesures de capacité de stockage numérique, longueurs, de masse et d aires";
    /**
     * The toast expected when validating with an empty field, surrounding spaces included; it
     * differs from the toast the other Tableau screens show.
     */
    static final String PLEASE = " الرجاء كتابة إجابتكم.شكراً... ";

    @Test
    public void showsQuestionAndGradesTypedAnswer() {
        TableauMasse masse = Screens.start(TableauMasse.class, COURSE);
        assertEquals(COURSE, masse.headerView.getText().toString());
        assertTrue(masse.questionView.getText().toString().contains("5 m = ________ cm"));
        masse.validateButton.performClick();
        assertEquals(PLEASE, ShadowToast.getTextOfLatestToast());
        // With no answer typed, okImage stays empty.
        assertNull(masse.okImage.getDrawable());
        masse.answerInput.setText("500");
        masse.validateButton.performClick();
        assertEquals(R.drawable.ok1, Screens.shown(masse.okImage));
        assertEquals(1, (int) masse.score);

        TableauMasse go = Screens.start(TableauMasse.class, COURSE);
        go.answerInput.setText("50");
        go.answerInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(R.drawable.nnon1, Screens.shown(go.okImage));
        assertEquals(0, (int) go.score);
        assertTrue(go.feedbackView.getText().toString().endsWith("500"));
        // wrongAnswer1 records row 290, the question at rank 0.
        assertEquals("290", go.wrongAnswer1);
    }

    @Test
    public void nextOpensNextTypeOrScoreAtTheEnd() {
        TableauMasse masse = Screens.start(TableauMasse.class, COURSE);
        masse.answerInput.setText("50");
        masse.validateButton.performClick();
        masse.nextButton.performClick();
        Intent next = shadowOf(masse).getNextStartedActivity();
        // Even after a wrong answer Next moves on: TableauLongueur at rank 1, score 0, with 290
        // passed as fausseRep1.
        assertEquals(TableauLongueur.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("PASSE_RANG"));
        assertEquals("0", next.getStringExtra("Score"));
        assertEquals("290", next.getStringExtra("fausseRep1"));
        assertEquals(COURSE, next.getStringExtra("COURS"));

        TableauMasse last = Screens.at(TableauMasse.class, COURSE, "", "27");
        // 2.2 is graded right for row 361 at rank 27, so the score screen receives score 1.
        last.answerInput.setText("2.2");
        last.validateButton.performClick();
        last.nextButton.performClick();
        next = shadowOf(last).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("Score"));

        // left unanswered, the last question comes back in the next round
        TableauMasse skipped = Screens.at(TableauMasse.class, COURSE, "", "27");
        // Next is pressed with nothing typed or graded.
        skipped.nextButton.performClick();
        next = shadowOf(skipped).getNextStartedActivity();
        assertEquals(ChoixActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("361", next.getStringExtra("REQUETE"));
        // The skipped id 361 becomes the whole query of a new round, which restarts at rank 0.
        assertEquals("0", next.getStringExtra("PASSE_RANG"));
    }

    @Test
    public void hintOpensIndiceAndBackTheDisciplineMenu() {
        TableauMasse masse = Screens.at(TableauMasse.class, COURSE, "GRAMMAIRE", "0");
        // The screen was opened with discipline GRAMMAIRE, which is why Back below reaches
        // Grammaire.
        masse.hintButton.performClick();
        Intent hint = shadowOf(masse).getNextStartedActivity();
        assertEquals(IndiceActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("0", hint.getStringExtra("PASSE_RANG"));
        assertEquals(COURSE, hint.getStringExtra("COURS"));
        masse.onBackPressed();
        assertEquals(Grammaire.class.getName(), shadowOf(masse).getNextStartedActivity().getComponent().getClassName());
    }
}
