// Stand-in for the protobuf enum verifier that ConfigMessage's schema names.
package app.core.util;

public final class ConfigEnumVerifier {

    public static final ConfigEnumVerifier INSTANCE = new ConfigEnumVerifier();
}
