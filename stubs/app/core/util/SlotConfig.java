// Stand-in for the ads SDK's ad slot configuration, whose payload carries the server's view settings.
package app.core.util;

public final class SlotConfig {

    public final Payload payload;

    public SlotConfig(Payload payload) {
        this.payload = payload;
    }

    public static final class Payload {

        public final Object settings;

        public Payload(Object settings) {
            this.settings = settings;
        }
    }
}
