// Stand-in for the ads SDK's ad view module: the container, the ad view, its controller and size.
package app.core.util;

import android.widget.FrameLayout;

public final class AdViewModule {

    public final FrameLayout container;
    public final AdViewHandle view;
    public final ControllerSupplier controllerSupplier;
    public final SizeInfo sizeInfo;

    public AdViewModule(FrameLayout container, AdViewHandle view, ControllerSupplier controllerSupplier, SizeInfo sizeInfo) {
        this.container = container;
        this.view = view;
        this.controllerSupplier = controllerSupplier;
        this.sizeInfo = sizeInfo;
    }
}
