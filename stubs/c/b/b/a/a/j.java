// Stand-in for the ads SDK's load error (shrunk name c.b.b.a.a.j), passed on as its ad error a_2.
package c.b.b.a.a;

public class j extends a_2 {
}
