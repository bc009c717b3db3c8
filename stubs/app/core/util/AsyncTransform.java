// Stand-in for the concurrency library's async function: turns a value into a pending result.
package app.core.util;

public interface AsyncTransform {

    PendingResult apply(Object argument) throws Exception;
}
