/*
 * Checks that ExecutorHolder's main executor posts its work to the main looper, even though the
 * holder was given an inline executor.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorHolderTest {

    @Test
    public void mainTasksRunOnTheMainLooperNotInline() {
        ExecutorHolder holder = new ExecutorHolder(Runnable::run);
        List<Object> ran = new ArrayList<>();
        holder.mainExecutor.execute(() -> ran.add(Looper.myLooper()));
        // Nothing has run yet, so execute only queued the task.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the task saw the main looper as its own looper.
        assertEquals(List.of(Looper.getMainLooper()), ran);
    }
}
