// Stand-in for the generated message whose builder is DefaultProtoMessage.
package app.core.util;

public final class EventMessage extends ProtoMessage {

    public static final EventMessage DEFAULT_INSTANCE = new EventMessage();

    /**
     * In this stub every operation but 4 gives null, while a generated message also answers the
     * builder and default-instance operations.
     */
    @Override
    public Object handleOperation(int operation, Object argument, Object extra) {
        return operation == 4 ? new EventMessage() : null;
    }
}
