/*
 * Tests SelectionActivity, which shows ten choice items and grades the first one tapped. A right
 * tap adds to the score. A wrong tap colours the chosen item and the right one, and its row id is
 * carried as a wrong answer. Next picks the following screen by the next row's type; it replays a
 * skipped last question of a REQUETE round and ends on ScoreActivity once the round is answered.
 * Back opens the menu named by the discipline.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
    /**
     * The seed table has no type-2 row; only the type-3 rows of "Multiples et diviseurs" fill all ten part
     * columns, so the screen is opened on them, at rank or on the ids of query, as a dispatcher does.
     */
    private static SelectionActivity open(String rank, String query) {
        // UNITE5 as discipline is why back opens Unite5; REQUETE, when not empty, restricts the
        // round to the ids given.
        return Screens.at(SelectionActivity.class, "Multiples et diviseurs", "UNITE5", rank, "REQUETE", query);
    }

    private static int colour(View view) {
        // Works only while the view's background is a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void itemEqualToTheAnswerScoresAndNextCarriesTheScore() {
        SelectionActivity a = open("20", ""); // id 620: bonnerep '' and part6 ''
        // Row 620 has an empty answer and an empty part6, so tapping choice 6 matches and scores.
        a.choice6View.performClick();
        assertEquals(1, (int) a.score);
        assertEquals("Right answer...", a.feedbackView.getText().toString());
        a.nextButton.performClick();
        Intent following = Screens.opened(a, SelectionMultipleActivity.class); // id 621 is type 3
        assertEquals("1", following.getStringExtra("Score"));
        // The score of 1 and the rank 21 go on to SelectionMultipleActivity, since row 621 is type
        // 3.
        assertEquals("21", following.getStringExtra("PASSE_RANG"));
    }

    @Test
    public void otherItemIsWrongShowsTheRightOneAndSendsItsIdOn() {
        SelectionActivity a = open("3", ""); // id 603
        // Setting the answer to the hint makes the part10 item the right one.
        a.questions.get(3).answer = a.questions.get(3).hint; // a right item in part10, "12 xx"
        a.choice9View.performClick(); // part9 "  -  "
        a.choice10View.performClick(); // only the first click is judged
        assertEquals(0, (int) a.score);
        assertEquals(a.getColor(R.color.colorGrenat), colour(a.choice9View));
        // The wrong tap is coloured grenat and the right item military green.
        assertEquals(a.getColor(R.color.colorVertMilitaire), colour(a.choice10View));
        a.nextButton.performClick();
        Intent following = Screens.opened(a, MainActivity.class); // id 604 is type 0
        // Row 603's id goes on as fausseRep1, with the score still 0, to MainActivity, since row
        // 604 is type 0.
        assertEquals("603", following.getStringExtra("fausseRep1"));
        assertEquals("0", following.getStringExtra("Score"));
        a.onBackPressed();
        Screens.opened(a, Unite5.class);
    }

    @Test
    public void lastQuestionSkippedComesBackNextRoundAndAnsweredEndsOnScore() {
        SelectionActivity a = open("0", "620");
        // Next without tapping on the only row of the round replays it, passing its id again and
        // TOUT_REPONDU "1".
        a.nextButton.performClick();
        Intent again = Screens.opened(a, SelectionMultipleActivity.class);
        assertEquals("620", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        SelectionActivity b = open("0", "620");
        // Answering that single row ends the round on ScoreActivity with the score of 1.
        b.choice6View.performClick();
        b.nextButton.performClick();
        assertEquals("1", Screens.opened(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
