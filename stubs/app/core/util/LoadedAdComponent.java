// Stand-in for the ads SDK's component of a loaded ad: its components, context and view module, with one
// view binder and one event dispatcher.
package app.core.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class LoadedAdComponent {

    public final AppComponent appComponent;
    public final AdComponent owner;
    public final AdContext adContext;
    public final AdViewModule module;
    private final ViewBinder viewBinder = new ViewBinder();
    private final EventDispatcher eventDispatcher = new EventDispatcher();

    public LoadedAdComponent(AppComponent appComponent, AdComponent owner, AdContext adContext, AdViewModule module) {
        this.appComponent = appComponent;
        this.owner = owner;
        this.adContext = adContext;
        this.module = module;
    }

    public ViewBinder viewBinder() {
        return viewBinder;
    }

    public EventDispatcher eventDispatcher() {
        return eventDispatcher;
    }

    /** Keeps the view bound last. */
    public static final class ViewBinder {
        public AdViewHandle view;

        public void bind(AdViewHandle view, boolean flag, Object extra) {
            this.view = view;
        }
    }

    /** Keeps each registered listener with the executor it is to be called on. */
    public static final class EventDispatcher {
        public final Map<ViewEventListener, Executor> listeners = new LinkedHashMap<>();

        public void register(ViewEventListener listener, Executor executor) {
            listeners.put(listener, executor);
        }
    }
}
