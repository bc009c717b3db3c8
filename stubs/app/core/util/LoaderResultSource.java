// Stand-in for the ads SDK's result source: a loader and the executor it runs on.
package app.core.util;

public final class LoaderResultSource {

    public final ResultLoader loader;
    public final ListeningExecutor executor;

    public LoaderResultSource(ResultLoader loader, ListeningExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }
}
