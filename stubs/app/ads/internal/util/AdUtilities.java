// Stand-in for the ads SDK's utilities service (only fetched, never called, by the app's code).
package app.ads.internal.util;

public final class AdUtilities {
}
