/*
 * Drives the multiple-selection screen of "Multiples et diviseurs" by opening it at a rank or on a
 * query of ids, clicking choices, validating and following Next. A question counts right only when
 * every right choice and no wrong one is picked. The score, the new rank and any wrong or skipped
 * ids then travel as string extras in the intent of the next screen, which Screens.opened reads
 * back.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionMultipleActivityTest {
    /** Opens "Multiples et diviseurs" at rank, or on the ids of query, as a dispatcher does. */
    private static SelectionMultipleActivity open(String rank, String query) {
        // Extras after the rank come as key/value pairs. The discipline key "LEXIQUE" is the one
        // the Back check expects to lead to LexiqueActivity.
        return Screens.at(SelectionMultipleActivity.class, "Multiples et diviseurs", "LEXIQUE", rank, "REQUETE", query);
    }

    /** id 603 "Select divisors of 48": 0, -, "4 xx", -, 5, "6xx", -, 7, -, "12 xx". */
    private static void pickRight(SelectionMultipleActivity a) {
        a.choice3.performClick();
        a.choice6.performClick();
        a.choice10.performClick();
    }

    @Test
    public void allRightItemsAndNoWrongOneScoreAndNextCarriesTheScore() {
        SelectionMultipleActivity a = open("3", "");
        // Rank 3 is id 603, and its third choice is stored as "4 " with a trailing space, so the
        // exact text is compared.
        assertEquals("4 ", a.choice3.getText().toString());
        pickRight(a);
        a.validateButton.performClick();
        // score is boxed, hence the int cast; one right question in a fresh run gives 1.
        assertEquals(1, (int) a.score);
        assertEquals("Right answer...", a.reading.getText().toString().trim());
        a.nextButton.performClick();
        // Next leads to MainActivity with the rank moved on from 3 to 4 and the score carried as
        // the text "1".
        Intent following = Screens.opened(a, MainActivity.class); // id 604 is type 0
        assertEquals("1", following.getStringExtra("Score"));
        assertEquals("4", following.getStringExtra("PASSE_RANG"));
    }

    @Test
    public void aMissingRightItemOrAnExtraWrongOneCountsWrong() {
        SelectionMultipleActivity a = open("3", "");
        a.choice3.performClick();
        a.choice6.performClick();
        // Two of the three right choices: leaving one out is enough to count the question wrong.
        a.validateButton.performClick();
        assertEquals(0, (int) a.score);
        assertTrue(a.reading.getText().toString().contains("Incorrect answer"));
        SelectionMultipleActivity b = open("3", "");
        b.choice1.performClick();
        pickRight(b);
        b.validateButton.performClick();
        assertEquals(0, (int) b.score);
        // After validation a wrongly picked choice is painted colorGrenat, so the colour is read
        // from its ColorDrawable background.
        assertEquals(b.getColor(R.color.colorGrenat), ((ColorDrawable) b.choice1.getBackground()).getColor());
        b.nextImageButton.performClick();
        // The second next control also records 603 as the first wrong id.
        assertEquals("603", Screens.opened(b, MainActivity.class).getStringExtra("fausseRep1"));
        b.onBackPressed();
        Screens.opened(b, LexiqueActivity.class);
    }

    @Test
    public void aCheckWithNothingSelectedDoesNothingAndNextCountsItUnanswered() {
        // Rank 0 with query 603 makes a round that holds only that id, so it is also the round's
        // last question.
        SelectionMultipleActivity a = open("0", "603");
        a.validateButton.performClick();
        // Validating with nothing picked leaves the reading empty and grades nothing.
        assertEquals("", a.reading.getText().toString());
        a.nextButton.performClick(); // the round's last question: the skipped id is the next round
        Intent again = Screens.opened(a, SelectionMultipleActivity.class);
        assertEquals("603", again.getStringExtra("REQUETE"));
        assertEquals("1", again.getStringExtra("TOUT_REPONDU"));
        SelectionMultipleActivity b = open("0", "603");
        pickRight(b);
        b.validateButton.performClick();
        b.nextButton.performClick();
        // Answered right, the last question of the round leads to ScoreActivity with score 1
        // instead of a new round.
        assertEquals("1", Screens.opened(b, ScoreActivity.class).getStringExtra("Score"));
    }
}
