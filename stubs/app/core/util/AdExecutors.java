// Stand-in for the ads SDK's shared executors: the main looper, a background pool, and the default one
// that runs each task in its caller.
package app.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public final class AdExecutors {

    public static final ListeningExecutor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final ListeningExecutor BACKGROUND = Executors.newCachedThreadPool()::execute;
    public static final ListeningExecutor DEFAULT = Runnable::run;
}
