// Stand-in for the ads SDK's mediation interstitial adapter type; AbstractAdViewAdapter is one.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
