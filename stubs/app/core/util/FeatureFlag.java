// Stand-in for the ads SDK's feature flag: a setting with its default value.
package app.core.util;

public final class FeatureFlag {

    public final Object defaultValue;

    public FeatureFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
