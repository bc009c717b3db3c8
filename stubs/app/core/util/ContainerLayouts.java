// Stand-in for the ads SDK's container layout: a frame holding the ad view.
package app.core.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class ContainerLayouts {

    public static FrameLayout wrap(Context context, View view, RequestInfo requestInfo) {
        FrameLayout container = new FrameLayout(context);
        container.addView(view);
        return container;
    }
}
