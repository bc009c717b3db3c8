/*
 * Drives a NativeEventForwarder through six calls and checks the events, adapters and error that
 * the h60 listener recorded.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import c.b.b.a.a.j;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NativeEventForwarderTest {

    @Test
    public void eachEventButFReachesTheListenerWithTheAdapterAndTheError() {
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        h60 listener = new h60();
        j error = new j();
        NativeEventForwarder forwarder = new NativeEventForwarder(adapter, listener);
        forwarder.Z();
        forwarder.a();
        forwarder.a(error);
        forwarder.b();
        forwarder.f();
        forwarder.h();
        // There are six calls but only five expected events, so one call must reach the listener
        // without recording anything; the adapter list has five entries to match.
        assertEquals(Arrays.asList("native a", "native b", "native a error", "native c", "native d"), listener.events);
        assertEquals(Collections.nCopies(5, adapter), listener.adapters);
        assertSame(error, listener.error);
    }
}
