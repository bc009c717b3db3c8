// Stand-in for the ads SDK's interstitial load callback (shrunk name c.b.b.a.a.y.b): a failure or the loaded ad.
package c.b.b.a.a.y;

import c.b.b.a.a.j;

public abstract class b_2 {
    public void a(j error) {}

    public void a(Object ad) {}
}
