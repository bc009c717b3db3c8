// Stand-in for the ads SDK's mediation listener (shrunk name c.b.b.a.h.a.h60): keeps each call it receives,
// as an event name, the adapter, and the last error.
package c.b.b.a.h.a;

import c.b.b.a.a.a_2;
import c.b.b.a.a.z.h;
import c.b.b.a.a.z.l;
import c.b.b.a.a.z.n;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

import java.util.ArrayList;
import java.util.List;

public class h60 implements h, l, n {
    public final List<String> events = new ArrayList<>();
    public final List<Object> adapters = new ArrayList<>();
    public a_2 error;

    private void keep(String event, Object adapter) {
        events.add(event);
        adapters.add(adapter);
    }

    public void a(MediationBannerAdapter adapter) { keep("banner a", adapter); }

    public void b(MediationBannerAdapter adapter) { keep("banner b", adapter); }

    public void a(MediationBannerAdapter adapter, a_2 error) { keep("banner a error", adapter); this.error = error; }

    public void c(MediationBannerAdapter adapter) { keep("banner c", adapter); }

    public void d(MediationBannerAdapter adapter) { keep("banner d", adapter); }

    public void a(MediationInterstitialAdapter adapter) { keep("interstitial a", adapter); }

    public void b(MediationInterstitialAdapter adapter) { keep("interstitial b", adapter); }

    public void a(MediationInterstitialAdapter adapter, a_2 error) { keep("interstitial a error", adapter); this.error = error; }

    public void c(MediationInterstitialAdapter adapter) { keep("interstitial c", adapter); }

    public void a(MediationNativeAdapter adapter) { keep("native a", adapter); }

    public void b(MediationNativeAdapter adapter) { keep("native b", adapter); }

    public void a(MediationNativeAdapter adapter, a_2 error) { keep("native a error", adapter); this.error = error; }

    public void c(MediationNativeAdapter adapter) { keep("native c", adapter); }

    public void d(MediationNativeAdapter adapter) { keep("native d", adapter); }
}
