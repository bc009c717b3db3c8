// Stand-in for the ads SDK's ad error (shrunk name c.b.b.a.a.a, met a package name).
package c.b.b.a.a;

public class a_2 {
}
