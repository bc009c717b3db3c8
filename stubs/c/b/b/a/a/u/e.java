// Stand-in for the ads SDK type holding the native listener interfaces e.a_2 and e.b_2 (shrunk name c.b.b.a.a.u.e)
// that NativeEventForwarder implements.
package c.b.b.a.a.u;

public abstract class e {
    public interface a_2 {}

    public interface b_2 {}
}
