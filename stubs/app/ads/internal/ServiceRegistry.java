// Stand-in for the ads SDK's registry of shared services.
package app.ads.internal;

import app.ads.internal.util.AdUtilities;

public final class ServiceRegistry {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final AdUtilities utilities = new AdUtilities();
}
