// Stand-in for the ads SDK's plain frame hosting an ad view with its callback.
package app.core.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.internal.util.ViewCallback;

public final class HostFrameLayout extends FrameLayout {

    public final ViewCallback callback;

    public HostFrameLayout(Context context, View view, ViewCallback callback) {
        super(context);
        this.callback = callback;
        addView(view);
    }
}
