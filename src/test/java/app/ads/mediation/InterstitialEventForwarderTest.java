/*
 * Checks two paths of InterstitialEventForwarder. In the first, a load failure reaches the
 * listener with its adapter and its error. In the second, a loaded ad is stored on the adapter
 * before the listener is told about it.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import c.b.b.a.a.j;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class InterstitialEventForwarderTest {

    @Test
    public void loadFailureReachesTheListenerWithTheAdapterAndTheError() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        h60 listener = new h60();
        j error = new j();
        new InterstitialEventForwarder(adapter, listener).a(error);
        assertEquals(Collections.singletonList("interstitial a error"), listener.events);
        assertEquals(Collections.singletonList(adapter), listener.adapters);
        assertSame(error, listener.error);
    }

    @Test
    public void loadedAdIsStoredWithAnInterstitialListenerBeforeTheLoadIsReported() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        Object[] seen = new Object[2];
        // This subclass records the adapter's stored ad and that ad's callback at the moment b
        // reaches the listener, which shows they were set beforehand.
        h60 listener = new h60() {
            @Override
            public void b(MediationInterstitialAdapter a) {
                seen[0] = adapter.mInterstitialAd;
                seen[1] = adapter.mInterstitialAd.callback;
                // Calling super keeps h60's own recording, which the events and adapters
                // assertions below depend on.
                super.b(a);
            }
        };
        c.b.b.a.a.y.a_2 ad = new c.b.b.a.a.y.a_2();
        new InterstitialEventForwarder(adapter, listener).a(ad);
        assertSame(ad, seen[0]);
        // The cast fails unless the stored callback is an InterstitialListener, and that listener
        // must point back at both the adapter and this listener.
        InterstitialListener callback = (InterstitialListener) seen[1];
        assertSame(adapter, callback.adapter);
        assertSame(listener, callback.mediationInterstitialListener);
        assertEquals(Arrays.asList("interstitial b"), listener.events);
        assertEquals(Arrays.asList(adapter), listener.adapters);
    }
}
