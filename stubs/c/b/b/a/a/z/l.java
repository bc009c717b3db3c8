// Stand-in for the ads SDK's mediation interstitial listener (shrunk name c.b.b.a.a.z.l); h60 implements it.
package c.b.b.a.a.z;

public interface l {
}
