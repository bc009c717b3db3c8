/*
 * Builds each factory from lambdas that hand out fixed objects, then checks by identity that the
 * product holds those objects. The view factory test also needs the main looper: its result is not
 * ready until queued main-thread work runs, so the test idles the looper before reading it. The
 * session factory reads its type through a one-element array, which lets the test change the type
 * between two create calls.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.internal.client.AdSizeSpec;
import app.ads.internal.util.ViewCallback;

@RunWith(RobolectricTestRunner.class)
public class AdFactoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent app = new AppComponent();
    /**
     * The component has a parent component built over the same app, and ViewFactory's result is
     * expected to carry this component's owner.
     */
    private final AdComponent component = new AdComponent(app, new AdComponent(app, null));

    @Test
    public void schedulerFactoryBuildsFromItsProviders() {
        ViewHost host = new ViewHost(context, null, null, component, Runnable::run);
        ClockSource clock = new ClockSource() {};
        ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
        // The fifth provider is null, and the scheduler is expected to use AdExecutors.DEFAULT as
        // its executor.
        AdScheduler scheduler = new SchedulerFactory(() -> component, (ViewHostFactory) () -> host, () -> clock, () -> scheduled, null).create();
        // The executor is shut down at once so that no thread outlives the test; the checks that
        // follow compare identity only.
        scheduled.shutdown();
        assertSame(component, scheduler.componentBuilder);
        assertSame(host, scheduler.host);
        assertSame(clock, scheduler.clock);
        assertSame(scheduled, scheduler.scheduledExecutor);
        assertSame(AdExecutors.DEFAULT, scheduler.executor);
    }

    @Test
    public void viewFactoryBuildsTheLoadedAdFromItsHost() throws Exception {
        List<Object> asked = new ArrayList<>();
        ViewCallback callback = new ViewCallback() {};
        // The view function records the size and settings it is called with, so the test can see
        // which of the request's sizes was chosen.
        ViewHost host = new ViewHost(context, (size, info, settings) -> {
            asked.add(size);
            asked.add(settings);
            return new AdViewHandle(context);
        }, info -> callback, component, Runnable::run);
        AdSizeSpec banner = new AdSizeSpec(320, 50);
        Object options = new Object();
        Object settings = new Object();
        LoadSettings load = new LoadSettings("<p>ad</p>", "https://example.com/");
        // Two sizes are listed, but only the second one, 320 by 50, is expected to reach the view
        // function; the first, 5000 by 90, is not.
        RequestInfo request = new RequestInfo(List.of(new AdSizeSpec(5000, 90), banner), options, true, load, true);
        SlotConfig slot = new SlotConfig(new SlotConfig.Payload(settings));

        PendingResult result = new ViewFactory(host, slot, request).apply(null);
        AdViewHandle view = host.loadedView;
        assertEquals(List.of(banner, settings), asked);
        assertSame(options, view.renderOptions);
        assertTrue(view.loadedNotified);
        // Until the main looper idles, the result is not ready and get throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, result::get);
        shadowOf(Looper.getMainLooper()).idle();
        LoadedAdComponent ad = (LoadedAdComponent) result.get();
        assertSame(app, ad.appComponent);
        assertSame(component.owner, ad.owner);
        assertSame(slot, ad.adContext.slotConfig);
        assertSame(request, ad.adContext.requestInfo);
        HostFrameLayout frame = (HostFrameLayout) ad.module.container;
        assertSame(view, frame.getChildAt(0));
        assertSame(callback, frame.callback);
        assertSame(view, ad.module.view);
        assertSame(view.getController(), ad.module.controllerSupplier.get());
        // sizeInfo is expected to match the chosen size, 320 by 50.
        assertEquals(List.of(320, 50), List.of(ad.module.sizeInfo.width, ad.module.sizeInfo.height));
        assertSame(view, ad.viewBinder().view);
        ViewEventListener listener = ad.eventDispatcher().listeners.keySet().iterator().next();
        assertSame(view, listener.view);
        // The dispatcher's single listener is tied to this view and registered with
        // AdExecutors.MAIN.
        assertSame(AdExecutors.MAIN, ad.eventDispatcher().listeners.get(listener));

        // With both boolean flags of RequestInfo set to false, the new view is not marked as
        // notified of loading.
        new ViewFactory(host, slot, new RequestInfo(List.of(banner), options, false, load, false)).apply(null);
        assertFalse(host.loadedView.loadedNotified);
    }

    @Test
    public void sessionInfoFactoryMarksNativeSessions() throws Exception {
        RequestConfig config = new RequestConfig();
        JSONObject json = new JSONObject("{\"k\":1}");
        String[] type = {"native"};
        // Object::new serves as the cache factory; type[0] is read on every create, so changing it
        // between calls changes the result.
        SessionInfoFactory factory = new SessionInfoFactory((CacheFactory) Object::new, (ConfigFactory) () -> config, () -> json, () -> type[0]);
        SessionInfo first = (SessionInfo) factory.create();
        assertTrue(first.isNative);
        assertEquals("native", first.adCacheId);
        assertSame(config, first.config);
        assertSame(json, first.json);
        // Round-tripping through UUID.fromString shows that uuid is a UUID string in canonical
        // form.
        assertEquals(first.uuid, UUID.fromString(first.uuid).toString());
        type[0] = "banner";
        SessionInfo second = (SessionInfo) factory.create();
        assertFalse(second.isNative);
        assertNotEquals(first.uuid, second.uuid);
    }
}
