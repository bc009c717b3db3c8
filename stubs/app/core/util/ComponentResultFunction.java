// Stand-in for the ads SDK's function that turns a loaded view into its loaded-ad component.
package app.core.util;

import java.util.function.Function;

public final class ComponentResultFunction implements Function<Object, Object> {

    public final LoadedAdComponent component;

    public ComponentResultFunction(LoadedAdComponent component) {
        this.component = component;
    }

    @Override
    public Object apply(Object loadedView) {
        return component;
    }
}
