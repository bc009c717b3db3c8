// Stand-in for the ads SDK's size of a loaded ad.
package app.core.util;

public final class SizeInfo {

    public final int width;
    public final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
