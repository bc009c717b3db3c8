// Stand-in for the ads SDK's table of feature flags (the container layout is off by default).
package app.core.util;

public final class FeatureFlags {

    public static final FeatureFlag CONTAINER_LAYOUT = new FeatureFlag(false);
}
