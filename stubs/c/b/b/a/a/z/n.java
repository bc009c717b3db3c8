// Stand-in for the ads SDK's mediation native listener (shrunk name c.b.b.a.a.z.n); h60 implements it.
package c.b.b.a.a.z;

public interface n {
}
