// Stand-in for the ads SDK's ad listener (shrunk name c.b.b.a.a.c): the events the forwarders override,
// each doing nothing until overridden.
package c.b.b.a.a;

public abstract class c_2 {
    public void Z() {}

    public void a() {}

    public void a(j error) {}

    public void f() {}

    public void h() {}
}
