/*
 * Defines a protobuf-style message whose fields hold config values, with one shared default
 * instance. handleOperation answers numbered requests: an initialized flag, the field schema, a
 * new message, a new builder or the default instance. A static block creates the default and
 * registers it in ProtoMessage.defaultInstanceMap.
 */
package app.core.util;

public final class ConfigMessage extends ProtoMessage implements ProtoMarker {


    public static final ConfigMessage DEFAULT_INSTANCE;
    public int bitField;
    public int flags;
    public int timeoutMillis;
    public PendingConfig pendingConfig;
    public int intervalMillis;
    public int retries;
    public long startTime;

    /**
     * Sets intervalMillis to 1000; every other field starts at zero or null.
     */
    public ConfigMessage() {
        this.intervalMillis = 1000;
    }


    @Override
    public final Object handleOperation(int operation, Object argument, Object extra) {
        // Cases are offset by one, so operation 1 returns 1, 3 the schema, 4 a new message, 5 a
        // builder and 6 the default; other values return null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", ConfigEnumVerifier.INSTANCE, "", "", "", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoSchema(defaultInstance, "", fieldInfo);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.defaultInstanceMap.put(ConfigMessage.class, instance);
    }

}
