package app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Wraps a background {@link Executor} and offers an executor that runs tasks on the main thread.
 */
public class ExecutorHolder implements TaskDispatcher {
	public final SerialExecutor taskExecutor;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Runs each task on the main thread by posting it to the main-looper handler, so it never runs
	 * inline on the caller.
	 */
	public final Executor mainExecutor = new Executor() {
		@Override
		public void execute(Runnable command) {
			mainHandler.post(command);
		}
	};

	public ExecutorHolder(Executor executor) {
		// The given executor is wrapped, not exposed directly.
		this.taskExecutor = new SerialExecutor(executor);
	}
}
