// Stand-in for the protobuf library's message builder: holds its message type's default instance and a
// new message to build, obtained from it.
package app.core.util;

public class ProtoBuilder {

    public final ProtoMessage defaultInstance;
    public final ProtoMessage instance;

    public ProtoBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessage) defaultInstance.handleOperation(4, null, null);
    }
}
