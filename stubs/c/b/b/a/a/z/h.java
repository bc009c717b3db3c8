// Stand-in for the ads SDK's mediation banner listener (shrunk name c.b.b.a.a.z.h); h60 implements it.
package c.b.b.a.a.z;

public interface h {
}
