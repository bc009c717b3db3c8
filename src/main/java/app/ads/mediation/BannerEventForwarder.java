/*
 * Relays banner ad callbacks to the listener given at construction. Each override casts the stored
 * listener to h60 and calls one of its methods with the stored adapter cast to
 * MediationBannerAdapter. The override that takes a j passes it on, cast to c.b.b.a.a.a_2. Both
 * fields are set once in the constructor and shared by every callback, so no call order is needed.
 */
package app.ads.mediation;

import c.b.b.a.a.j;
import c.b.b.a.a.z.h;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;

/**
 * Forwards banner ad events to a mediation adapter's {@link h} listener.
 */
public final class BannerEventForwarder extends c.b.b.a.a.c_2
        implements c.b.b.a.a.s.c_2, c.b.b.a.a.x.a.a_2 {

    public final AbstractAdViewAdapter adapter2;
    public final h listener2;

    public BannerEventForwarder(AbstractAdViewAdapter adapter, h listener) {
        this.adapter2 = adapter;
        this.listener2 = listener;
    }

    /**
     * The pairing of callback to listener method is fixed per override: Z to a, a to b, f to c and
     * h to d.
     */
    @Override
    public final void Z() {
        ((h60) listener2).a((MediationBannerAdapter) adapter2);
    }

    @Override
    public final void a() {
        ((h60) listener2).b((MediationBannerAdapter) adapter2);
    }

    @Override
    public final void a(j i) {
        ((h60) listener2).a((MediationBannerAdapter) adapter2, (c.b.b.a.a.a_2) i);
    }

    @Override
    public final void f() {
        ((h60) listener2).c((MediationBannerAdapter) adapter2);
    }

    @Override
    public final void h() {
        ((h60) listener2).d((MediationBannerAdapter) adapter2);
    }
}
