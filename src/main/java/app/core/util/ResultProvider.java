/*
 * Factory that wraps a newly provided ResultLoader in a LoaderResultSource running on the
 * background executor.
 */
package app.core.util;

public final class ResultProvider implements InstanceFactory {

    public final InstanceProvider provider;

    public ResultProvider(AdViewModule errorReporter, InstanceProvider provider) {
        this.provider = provider;
    }


    @Override
    public final Object create() {
        return new LoaderResultSource((ResultLoader) this.provider.create(), AdExecutors.BACKGROUND);
    }

}
