// Stand-in for ConfigMessage's generated builder.
package app.core.util;

public final class ConfigMessageBuilder extends ProtoBuilder {

    public ConfigMessageBuilder() {
        super(ConfigMessage.DEFAULT_INSTANCE);
    }
}
