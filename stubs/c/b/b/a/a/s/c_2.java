// Stand-in for an ads SDK listener interface that BannerEventForwarder implements (shrunk name c.b.b.a.a.s.c).
package c.b.b.a.a.s;

public interface c_2 {
}
