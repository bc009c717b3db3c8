// Stand-in for the nested message type of ConfigMessage.pendingConfig.
package app.core.util;

public final class PendingConfig {
}
