// Stand-in for the ads SDK's ad request (shrunk name c.b.b.a.a.f), built from its builder f.a_2.
package c.b.b.a.a;

public final class f {
    public f(a_2 builder) {}

    public static final class a_2 {}
}
