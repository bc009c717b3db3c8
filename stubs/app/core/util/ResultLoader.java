// Stand-in for the ads SDK's loader of an ad result.
package app.core.util;

public interface ResultLoader {
}
