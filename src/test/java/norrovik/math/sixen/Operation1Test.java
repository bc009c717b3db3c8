/*
 * Tests Operation1, a column operation screen on the type-33 course rows 543 to 547. The operands
 * are shown digit by digit, and the result is typed into five part fields and graded part by part.
 * After grading, the expected parts are shown only when the answer is wrong. Next goes to the
 * following rank, to ScoreActivity after the last row, or replays unvalidated rows as a REQUETE;
 * back opens the menu of the discipline.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.Division1Test.opened;
import static norrovik.math.sixen.Screens.at;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Course rows 543 (12345 + 67891 = 80236) to 547, type 33; row 544's expected parts are 4 4 , 0 4. */
@RunWith(RobolectricTestRunner.class)
public class Operation1Test {
    static final String OPS = "Op\u00e9ration sur les nombres entiers et d\u00e9cimaux 1";

    /** The texts of the views, joined by "|", a hidden one marked "-". */
    static String texts(Activity a, int... ids) {
        // A hidden view adds "-" in place of its text, so the joined string also records which
        // views are visible.
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            TextView v = a.findViewById(id);
            sb.append(sb.length() > 0 ? "|" : "").append(v.getVisibility() == View.VISIBLE ? v.getText() : "-");
        }
        return sb.toString();
    }

    /**
     * Only the first parts.length fields are set; the rest keep their earlier text, and more than
     * five parts would overrun ids.
     */
    static Operation1 answer(Operation1 o, String... parts) {
        int[] ids = {R.id.mapart11, R.id.mapart12, R.id.mapart13, R.id.mapart14, R.id.mapart15};
        for (int k = 0; k < parts.length; k++) {
            ((EditText) o.findViewById(ids[k])).setText(parts[k]);
        }
        o.findViewById(R.id.btnValiderSelection).performClick();
        return o;
    }

    static int mark(Operation1 o) {
        // 0 means the mark image is hidden or empty, so nothing has been graded.
        return Screens.shown(o.findViewById(R.id.imgOui));
    }

    static void next(Activity o) {
        o.findViewById(R.id.btnSuivantSelectionMultiple).performClick();
    }

    @Test
    public void typedPartsAreGraded() {
        // Four parts leave the fifth field empty, so validation only shows the toast and leaves no
        // mark.
        Operation1 o = answer(at(Operation1.class, OPS, "", "0"), "8", "0", "2", "3");
        assertEquals(OPS + "|Calculate : |+ ", texts(o, R.id.btnEntete, R.id.txtQuestion4, R.id.monoperation));
        // The first operand digit is shown with a leading space, then the digits of 12345 and
        // 67891 in order.
        assertEquals(" 1|2|3|4|5|6|7|8|9|1", texts(o, R.id.mapart1, R.id.mapart2, R.id.mapart3, R.id.mapart4, R.id.mapart5,
                R.id.mapart6, R.id.mapart7, R.id.mapart8, R.id.mapart9, R.id.mapart10));
        assertEquals("Please write the answer. Thank you.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mark(o));
        // "80236" in five parts is right; the expected-part views stay hidden after a right
        // answer.
        answer(o, "8", "0", "2", "3", "6");
        assertEquals(R.drawable.ok1, mark(o));
        assertEquals("-|-|-|-|-", texts(o, R.id.mapart16, R.id.mapart17, R.id.mapart18, R.id.mapart19, R.id.mapart20));

        // Row 544 expects "4 4 , 0 4", so the final 5 makes it wrong and the expected parts are
        // shown.
        o = answer(at(Operation1.class, OPS, "", "1"), "4", "4", ",", "0", "5");
        assertEquals(R.drawable.nnon1, mark(o));
        assertEquals("4|4|,|0|4", texts(o, R.id.mapart16, R.id.mapart17, R.id.mapart18, R.id.mapart19, R.id.mapart20));
    }

    @Test
    public void nextReopensOperation1ThenScoreOrReplaysTheUnvalidated() {
        Operation1 o = answer(at(Operation1.class, OPS, "", "0"), "8", "0", "2", "3", "6");
        next(o);
        assertEquals("", opened(o, Operation1.class, "1", "1").getStringExtra("NonRepondu1"));
        // Rank 4 is the last row, 547; a wrong answer there sends its id and the carried score of
        // 2 to ScoreActivity.
        o = answer(at(Operation1.class, OPS, "", "4", "Score", "2"), "1", "1", "1", "1", "1");
        next(o);
        assertEquals("547", opened(o, ScoreActivity.class, null, "2").getStringExtra("fausseRep1"));
        // Next without validating the last row opens Operation1 again on that row's id as REQUETE.
        o = at(Operation1.class, OPS, "", "4");
        next(o);
        assertEquals("547", opened(o, Operation1.class, "0", "0").getStringExtra("REQUETE"));
    }

    @Test
    public void backOpensTheDisciplineMenu() {
        // Back reads the DISCIPLINE extra, so "GRAMMAIRE" leads to the Grammaire menu.
        Operation1 o = at(Operation1.class, OPS, "GRAMMAIRE", "0");
        o.onBackPressed();
        opened(o, Grammaire.class, null, null);
    }
}
