// Stand-in for the ads SDK's request configuration.
package app.core.util;

public final class RequestConfig {
}
