// Stand-in for the ads SDK's mediation adapter: a banner, interstitial and native adapter that keeps its loaded
// interstitial ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public abstract class AbstractAdViewAdapter
        implements MediationBannerAdapter, MediationInterstitialAdapter, MediationNativeAdapter {
    public c.b.b.a.a.y.a_2 mInterstitialAd;
}
