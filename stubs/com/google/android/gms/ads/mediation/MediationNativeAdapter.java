// Stand-in for the ads SDK's mediation native adapter type; AbstractAdViewAdapter is one.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
