// Stand-in for the ads SDK's listener that forwards ad events to a view.
package app.core.util;

public final class ViewEventListener {

    public final AdViewHandle view;

    public ViewEventListener(AdViewHandle view) {
        this.view = view;
    }
}
