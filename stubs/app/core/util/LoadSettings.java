// Stand-in for the ads SDK's load settings: the ad's HTML and its base URL.
package app.core.util;

public final class LoadSettings {

    public final String content;
    public final String baseUrl;

    public LoadSettings(String content, String baseUrl) {
        this.content = content;
        this.baseUrl = baseUrl;
    }
}
