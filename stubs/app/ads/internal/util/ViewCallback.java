// Stand-in for the ads SDK's callback attached to a hosted ad view.
package app.ads.internal.util;

public interface ViewCallback {
}
