// Stand-in for the ads SDK's ad size (width and height in dp).
package app.ads.internal.client;

public final class AdSizeSpec {

    public final int width;
    public final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
