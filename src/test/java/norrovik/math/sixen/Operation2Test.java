/*
 * Tests Operation2, which grades an operation by the parts tapped rather than typed, on the same
 * type-33 rows as Operation1. Validating with nothing tapped shows no verdict text. A tapped part
 * is wrong unless the row marks it as one to select, which one test arranges by editing the row in
 * the question database. Next moves through ranks, ends on ScoreActivity after the last row, or
 * replays an untouched last row by its id.
 */
package norrovik.math.sixen;

import static norrovik.math.sixen.Division1Test.opened;
import static norrovik.math.sixen.Operation1Test.OPS;
import static norrovik.math.sixen.Screens.at;
import static norrovik.math.sixen.Operation1Test.next;
import static norrovik.math.sixen.Operation1Test.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.quiz.QuestionDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opened by no screen: started by its intent on the type-33 course, whose rows mark no part to select. */
@RunWith(RobolectricTestRunner.class)
public class Operation2Test {
    static Operation2 tapAndValidate(Operation2 o) {
        // Part 5 is tapped before validating so that there is a selection to grade.
        o.mapartie5.performClick();
        o.btnValiderSelection.performClick();
        return o;
    }

    @Test
    public void selectedPartsAreGraded() {
        Operation2 o = at(Operation2.class, OPS, "", "0");
        assertEquals(OPS + "| 1|2|3|4|5", texts(o, R.id.btnEntete, R.id.mapart1, R.id.mapart2, R.id.mapart3, R.id.mapart4, R.id.mapart5));
        // Validating with no part tapped leaves readText empty and gives no verdict.
        o.btnValiderSelection.performClick();
        assertEquals("", o.readText.getText().toString());
        tapAndValidate(o);
        assertTrue(o.readText.getText().toString().contains("\u0627\u0644\u062c\u0648\u0627\u0628 \u062e\u0637\u0623"));
        assertEquals(0, (int) o.score);
        // A wrong tap keeps the score at 0 and records row 543.
        assertEquals("543", o.faussereponse1);

        SQLiteDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Editing choix1 around the 5 part of row 543 changes how the row marks it, while the
        // screen still shows plain "5".
        db.execSQL("update lesquestions set choix1 = replace(choix1, ?, ?) where id = 543", new Object[]{"///5///", "///5\u0638\u0638///"});
        // The database is closed before a new screen is built on the edited row.
        db.close();
        o = at(Operation2.class, OPS, "", "0");
        assertEquals("5", o.mapartie5.getText().toString());
        tapAndValidate(o);
        // With the edited row the same tap is now graded right and the score becomes 1.
        assertTrue(o.readText.getText().toString().contains("\u062c\u0648\u0627\u0628\u0643 \u0635\u062d\u064a\u062d"));
        assertEquals(1, (int) o.score);
    }

    @Test
    public void nextReopensOperation2ThenScoreOrReplaysTheUntouched() {
        Operation2 o = tapAndValidate(at(Operation2.class, OPS, "", "0"));
        next(o);
        assertEquals("543", opened(o, Operation2.class, "1", "0").getStringExtra("fausseRep1"));
        // After the last rank, 4, a validated answer ends on ScoreActivity with score 0.
        o = tapAndValidate(at(Operation2.class, OPS, "", "4"));
        next(o);
        opened(o, ScoreActivity.class, null, "0");
        // An untouched last row is replayed by its id, 547, as REQUETE.
        o = at(Operation2.class, OPS, "", "4");
        next(o);
        assertEquals("547", opened(o, Operation2.class, "0", "0").getStringExtra("REQUETE"));
    }
}
