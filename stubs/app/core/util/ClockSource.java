// Stand-in for the ads SDK's clock.
package app.core.util;

public interface ClockSource {
}
