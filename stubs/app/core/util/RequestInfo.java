// Stand-in for the ads SDK's ad request: requested sizes, render options, layout and load settings.
package app.core.util;

import java.util.List;

import app.ads.internal.client.AdSizeSpec;

public final class RequestInfo {

    public final List<AdSizeSpec> sizeSpecs;
    public final Object renderOptions;
    public final boolean wrapInContainer;
    public final LoadSettings loadSettings;
    public final boolean requiresLoadCallback;

    public RequestInfo(List<AdSizeSpec> sizeSpecs, Object renderOptions, boolean wrapInContainer, LoadSettings loadSettings, boolean requiresLoadCallback) {
        this.sizeSpecs = sizeSpecs;
        this.renderOptions = renderOptions;
        this.wrapInContainer = wrapInContainer;
        this.loadSettings = loadSettings;
        this.requiresLoadCallback = requiresLoadCallback;
    }
}
