// Stand-in for the ads SDK's ad web view: keeps its render options, its controller, and whether it was
// told it loaded.
package app.core.util;

import android.content.Context;
import android.webkit.WebView;

public class AdViewHandle extends WebView {

    private final Object controller = new Object();
    public Object renderOptions;
    public boolean loadedNotified;

    public AdViewHandle(Context context) {
        super(context);
    }

    public void setRenderOptions(Object renderOptions) {
        this.renderOptions = renderOptions;
    }

    public Object getController() {
        return controller;
    }

    public void notifyLoaded() {
        loadedNotified = true;
    }
}
