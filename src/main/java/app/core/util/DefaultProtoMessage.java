/*
 * Builder whose base starts from EventMessage's shared default instance.
 */
package app.core.util;

public final class DefaultProtoMessage extends ProtoBuilder implements ProtoMarker {

    public DefaultProtoMessage() {
        super(EventMessage.DEFAULT_INSTANCE);
    }

}
