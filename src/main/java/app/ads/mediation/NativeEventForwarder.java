/*
 * Relays native ad callbacks in the same way as the banner forwarder. Each override casts the
 * listener to h60 and calls one of its methods with the adapter cast to MediationNativeAdapter.
 * Unlike the banner forwarder, it sends b to the listener's c, and its f does nothing.
 */
package app.ads.mediation;

import c.b.b.a.a.j;
import c.b.b.a.a.u.g;
import c.b.b.a.a.z.n;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

/**
 * Forwards native ad events to a mediation adapter's {@link n} listener.
 */
public final class NativeEventForwarder extends c.b.b.a.a.c_2
        implements g.a_2, c.b.b.a.a.u.e.b_2, c.b.b.a.a.u.e.a_2 {

    public final AbstractAdViewAdapter adapter;
    public final n listener;

    public NativeEventForwarder(AbstractAdViewAdapter adapter, n listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void Z() {
        ((h60) listener).a((MediationNativeAdapter) adapter);
    }

    @Override
    public final void a() {
        ((h60) listener).b((MediationNativeAdapter) adapter);
    }

    @Override
    public final void a(j i) {
        ((h60) listener).a((MediationNativeAdapter) adapter, (c.b.b.a.a.a_2) i);
    }

    @Override
    public final void b() {
        ((h60) listener).c((MediationNativeAdapter) adapter);
    }

    /**
     * The empty body means this callback never reaches the listener.
     */
    @Override
    public final void f() {}

    @Override
    public final void h() {
        ((h60) listener).d((MediationNativeAdapter) adapter);
    }
}
