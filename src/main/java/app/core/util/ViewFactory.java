/*
 * Asynchronous transform that ignores its argument and builds an ad view from the request: size,
 * view, hosting frame, and a LoadedAdComponent that binds and listens to the view. It then starts
 * loading content into the view and returns that load's pending result, mapped to the component's
 * result on the main executor.
 */
package app.core.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.internal.client.AdSizeSpec;
import app.ads.internal.client.ClientSettings;
import app.ads.internal.util.ViewCallback;
import support.common.Helpers;

public final class ViewFactory implements AsyncTransform {
    
    public final SlotConfig slotConfig;
    public final ViewHost host;
    public final RequestInfo requestInfo;

    public ViewFactory(ViewHost hostView, SlotConfig slotConfig, RequestInfo requestInfo) {
        this.host = hostView;
        this.slotConfig = slotConfig;
        this.requestInfo = requestInfo;
    }

    @Override
    public final PendingResult apply(Object argument) throws ViewCreationException {

        ViewHost sessionHost = this.host;
        SlotConfig slotConfig1 = this.slotConfig;
        RequestInfo requestInfo = this.requestInfo;
        // The ad size comes from the host's context and the request's size specs, and is reused
        // below for SizeInfo.
        AdSizeSpec adSize = Helpers.toAdSize(sessionHost.context, requestInfo.sizeSpecs);
        AdViewHandle view = sessionHost.adViewFactory.createView(adSize, requestInfo, slotConfig1.payload.settings);
        view.setRenderOptions(requestInfo.renderOptions);
        FeatureFlag containerFlag = FeatureFlags.CONTAINER_LAYOUT;
        // Either wrap the view in a container layout or host it in a plain frame
        FrameLayout frameLayout;
        // Both conditions must hold. The flag value is unboxed as a Boolean, so a null read would
        // throw.
        if ((Boolean) ClientSettings.INSTANCE.flagStore.read(containerFlag) && requestInfo.wrapInContainer) {
            frameLayout = ContainerLayouts.wrap(sessionHost.context, (View) view, requestInfo);
        } else {
            Context context = sessionHost.context;
            // The plain frame gets a callback created for this request.
            ViewCallback callback = (ViewCallback) sessionHost.callbackFactory.createFor(requestInfo);
            View hostedView = (View) view;
            frameLayout = new HostFrameLayout(context, hostedView, callback);
        }

        ComponentBuilder builder = sessionHost.componentBuilder;
        AdContext adContext = new AdContext(slotConfig1, requestInfo, null);
        // Defers getController until the supplier is called.
        ControllerSupplier controllerSupplier = () -> view.getController();
        SizeInfo sizeInfo = Helpers.toSizeInfo(adSize);
        AdViewModule auOut = new AdViewModule(frameLayout, view, controllerSupplier, sizeInfo);
        // The host's component builder must be an AdComponent, or the cast throws.
        AdComponent component = (AdComponent) builder;
        AppComponent appComponent = component.appComponent;
        AdComponent owner = component.owner;
        LoadedAdComponent tracker = new LoadedAdComponent(appComponent, owner, adContext, auOut);
        tracker.viewBinder().bind(view, false, null);
        // View events are delivered to the listener on the main executor.
        tracker.eventDispatcher()
                .register(new ViewEventListener(view), AdExecutors.MAIN);
        tracker.viewBinder();

        LoadSettings loadSettings = requestInfo.loadSettings;
        // Loading uses the content and base URL from the request's load settings.
        PendingResult loadResult = ContentLoader.load(view,
                loadSettings.content, loadSettings.baseUrl);

        // notifyLoaded is attached only when the request asks for it, and runs on the host
        // executor once loading finishes.
        if(requestInfo.requiresLoadCallback) {
            loadResult.addListener(() -> view.notifyLoaded(), sessionHost.executor);
        }

        // handleViewLoaded is attached for every request, whatever the callback setting.
        loadResult.addListener(() -> sessionHost.handleViewLoaded(view), sessionHost.executor);



        // The returned result completes only after content loading finishes.
        // ComponentResultFunction then turns the load result into the tracker's result on the main
        // executor.
        return Helpers.transform(loadResult, 
                new ComponentResultFunction(tracker), AdExecutors.MAIN);
    }

}
