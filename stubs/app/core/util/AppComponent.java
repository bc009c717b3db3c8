// Stand-in for the ads SDK's app-wide dependency-injection component.
package app.core.util;

public final class AppComponent {
}
