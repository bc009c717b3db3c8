// Stand-in for the protobuf library's generated message base: one operation method, and the map of
// each message class's default instance.
package app.core.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {

    public static final Map<Class<?>, ProtoMessage> defaultInstanceMap = new ConcurrentHashMap<>();

    /** Operation 4 gives a new message, 5 a builder, 6 the default instance (as ConfigMessage maps them). */
    public abstract Object handleOperation(int operation, Object argument, Object extra);
}
