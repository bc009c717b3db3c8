// Stand-in for the ads SDK's dependency-injection component builder.
package app.core.util;

public interface ComponentBuilder {
}
