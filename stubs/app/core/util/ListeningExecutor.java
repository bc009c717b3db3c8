// Stand-in for the concurrency library's listening executor.
package app.core.util;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
