// Stand-in for the serial executor (shrunk name b.x.y.s.g) that ExecutorHolder wraps: runs the tasks it
// is given one after another, in order, on the executor it wraps.
package b.x.y.s;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class g implements Executor {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public g(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        if (active == null) scheduleNext();
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
