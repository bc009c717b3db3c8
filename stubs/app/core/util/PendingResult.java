// Stand-in for the concurrency library's listenable future: a value set once, which then runs its
// listeners, each on its executor.
package app.core.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingResult {

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public void set(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) throw new IllegalStateException("already set");
            this.value = value;
            done = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) listener.run();
    }

    /**
     * Before set, get throws in this stub, while a future's get waits until the value is there.
     */
    public synchronized Object get() {
        if (!done) throw new IllegalStateException("not set yet");
        return value;
    }
}
