// Stand-in for the ads SDK's session host: context, ad view and callback factories, component and
// executor; remembers the view it was told loaded.
package app.core.util;

import android.content.Context;

import java.util.concurrent.Executor;

import app.ads.internal.client.AdSizeSpec;

public class ViewHost {

    public interface AdViewFactory {
        AdViewHandle createView(AdSizeSpec size, RequestInfo requestInfo, Object settings);
    }

    public interface CallbackFactory {
        Object createFor(RequestInfo requestInfo);
    }

    public final Context context;
    public final AdViewFactory adViewFactory;
    public final CallbackFactory callbackFactory;
    public final ComponentBuilder componentBuilder;
    public final Executor executor;
    public AdViewHandle loadedView;

    public ViewHost(Context context, AdViewFactory adViewFactory, CallbackFactory callbackFactory, ComponentBuilder componentBuilder, Executor executor) {
        this.context = context;
        this.adViewFactory = adViewFactory;
        this.callbackFactory = callbackFactory;
        this.componentBuilder = componentBuilder;
        this.executor = executor;
    }

    public void handleViewLoaded(AdViewHandle view) {
        loadedView = view;
    }
}
