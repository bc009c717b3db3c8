// Stand-in for an ads SDK listener interface that BannerEventForwarder implements (shrunk name c.b.b.a.a.x.a.a).
package c.b.b.a.a.x.a;

public interface a_2 {
}
