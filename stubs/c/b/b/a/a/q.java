// Stand-in for the ads SDK's video controller (shrunk name c.b.b.a.a.q): keeps the controller it is given.
package c.b.b.a.a;

public final class q {
    public Object controller;

    public void a(Object controller) {
        this.controller = controller;
    }
}
