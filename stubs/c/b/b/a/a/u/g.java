// Stand-in for the ads SDK's native ad (shrunk name c.b.b.a.a.u.g): its headline a() and its listener g.a_2,
// whose b event NativeEventForwarder forwards.
package c.b.b.a.a.u;

public abstract class g {
    public abstract String a();

    public interface a_2 {
        void b();
    }
}
