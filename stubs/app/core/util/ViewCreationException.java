// Stand-in for the ads SDK's failure to create an ad view.
package app.core.util;

public class ViewCreationException extends Exception {
}
