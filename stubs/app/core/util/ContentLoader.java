// Stand-in for the ads SDK's loader of an ad's HTML into its web view; the result is set to the view
// once the load is started.
package app.core.util;

public final class ContentLoader {

    public static PendingResult load(AdViewHandle view, String content, String baseUrl) {
        view.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
        PendingResult result = new PendingResult();
        result.set(view);
        return result;
    }
}
