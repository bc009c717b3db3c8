// Stand-in for the ads SDK's native ad image (shrunk name c.b.b.a.a.u.c), a native ad's icon.
package c.b.b.a.a.u;

public class c_2 {
}
