/*
 * Reads the question table through the application context. It checks that a course's rows come
 * back in ascending id order with the expected first row, and that an unknown course gives an
 * empty list.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {

    @Test
    public void courseGivesItsRowsInIdOrderAndUnknownCourseNone() {
        QuestionDatabase db = new QuestionDatabase(RuntimeEnvironment.getApplication());
        List<Question> rows = db.getQuestionsByCourse("Capital et taux d int\u00e9r\u00eat");
        assertTrue(rows.size() > 1);
        // Each id must be strictly greater than the one before it, so duplicate ids also fail.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).id < rows.get(i).id);
        Question first = rows.get(0);
        assertEquals(150, first.id);
        assertEquals("1", first.type);
        assertEquals("R\u00e9p", first.answer);
        assertEquals("6008 Dhs", first.choice1);
        assertEquals("480xx Dhs ", first.choice2);
        assertEquals("Capital et taux d int\u00e9r\u00eat", first.note);
        // Prints the row count to the test log only; no assertion depends on it.
        System.out.println("course rows: " + rows.size() + ", first id " + first.id);
        assertTrue(db.getQuestionsByCourse("No such course").isEmpty());
    }
}
