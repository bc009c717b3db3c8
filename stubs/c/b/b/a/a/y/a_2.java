// Stand-in for the ads SDK's interstitial ad (shrunk name c.b.b.a.a.y.a): keeps the callback it is given.
package c.b.b.a.a.y;

public class a_2 {
    public Object callback;

    public void a(Object callback) {
        this.callback = callback;
    }
}
