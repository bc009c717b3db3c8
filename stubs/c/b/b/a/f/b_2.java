// Stand-in for the ads SDK's object wrapper (shrunk name c.b.b.a.f.b): wraps an object in this process, and q
// unwraps it.
package c.b.b.a.f;

public final class b_2 extends a_2.a_3 {
    private final Object object;

    public b_2(Object object) {
        this.object = object;
    }

    public static Object q(a_2 wrapper) {
        return ((b_2) wrapper.asBinder()).object;
    }
}
