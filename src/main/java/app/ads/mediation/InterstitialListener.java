/*
 * Keeps an adapter and listener pair and reports two events for that adapter, cast to
 * MediationInterstitialAdapter: notifyLoaded calls the listener's a and notifyOpened calls its c.
 * InterstitialEventForwarder creates one each time an ad loads.
 */
package app.ads.mediation;

import c.b.b.a.a.z.l;
import c.b.b.a.h.a.h60;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public final class InterstitialListener {

    public final AbstractAdViewAdapter adapter;
    public final l mediationInterstitialListener;

    public InterstitialListener(AbstractAdViewAdapter adapter, l listener) {
        this.adapter = adapter;
        mediationInterstitialListener = listener;
    }

    /**
     * The listener is cast to h60 on every call, so a listener of another class fails here rather
     * than in the constructor.
     */
    public final void notifyLoaded() {
        ((h60) mediationInterstitialListener).a((MediationInterstitialAdapter) adapter);
    }

    public final void notifyOpened() {
        ((h60) mediationInterstitialListener).c((MediationInterstitialAdapter) adapter);
    }
}
