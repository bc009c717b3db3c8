// Stand-in for the ads SDK's client settings, whose flag store reads feature flags.
package app.ads.internal.client;

import app.core.util.FeatureFlag;

public final class ClientSettings {

    public static final ClientSettings INSTANCE = new ClientSettings();

    public final FlagStore flagStore = new FlagStore();

    /** Reads each flag's default value: the stand-in holds no server overrides. */
    public static final class FlagStore {
        public Object read(FeatureFlag flag) {
            return flag.defaultValue;
        }
    }
}
