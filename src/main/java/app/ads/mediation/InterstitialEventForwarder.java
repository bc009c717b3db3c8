/*
 * Handles the outcome of an interstitial load. A j is passed with the adapter to the listener's a.
 * A loaded object is stored in the adapter's mInterstitialAd, which then gets a new
 * InterstitialListener built from the same adapter and listener. Only after that is the load
 * reported through the listener's b.
 */
package app.ads.mediation;

import c.b.b.a.a.j;
import c.b.b.a.a.z.l;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Forwards interstitial load events to the adapter's {@link l} listener and stores the loaded ad
 * in the adapter.
 */
public final class InterstitialEventForwarder extends c.b.b.a.a.y.b_2 {

    public final AbstractAdViewAdapter adapter;
    public final l listener;

    public InterstitialEventForwarder(AbstractAdViewAdapter adapter, l listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void a(j adError) {
        ((h60) listener).a((MediationInterstitialAdapter) adapter, (c.b.b.a.a.a_2) adError);
    }

    @Override
    public final void a(Object ad) {
        // The cast assumes the loaded object is a c.b.b.a.a.y.a_2, and the field must be set
        // before the next line registers the listener on it.
        adapter.mInterstitialAd = (c.b.b.a.a.y.a_2) ad;
        adapter.mInterstitialAd.a(new InterstitialListener(adapter, listener));
        ((h60) listener).b((MediationInterstitialAdapter) adapter);
    }
}
