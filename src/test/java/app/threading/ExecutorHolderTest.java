package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorHolderTest {

    @Test
    public void mainTasksRunOnTheMainLooperAndTasksRunInOrder() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        ExecutorHolder holder = new ExecutorHolder(pool);
        List<Object> ran = Collections.synchronizedList(new ArrayList<>());
        holder.mainExecutor.execute(() -> ran.add(Looper.myLooper()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), ran);

        ran.clear();
        List<Object> expected = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            int n = i;
            expected.add(n);
            holder.taskExecutor.execute(() -> {
                LockSupport.parkNanos(n % 2 == 0 ? 3_000_000 : 0);
                ran.add(n);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(expected, ran);
    }
}
