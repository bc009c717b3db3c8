// Stand-in for the protobuf library's raw message schema: default instance, encoded info and field objects.
package app.core.util;

public final class ProtoSchema {

    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchema(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
