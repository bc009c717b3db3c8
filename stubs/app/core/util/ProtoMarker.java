// Stand-in for the protobuf library's marker interface of messages and builders.
package app.core.util;

public interface ProtoMarker {
}
