/*
 * Builds a new SessionInfo on each call. It takes the request config, a JSON object and an ad type
 * string from the providers, after first calling the cache factory's provide. It also adds a fresh
 * random id.
 */
package app.core.util;

import java.util.UUID;

import org.json.JSONObject;

import app.ads.internal.ServiceRegistry;
import app.ads.internal.util.AdUtilities;

public final class SessionInfoFactory implements InstanceFactory {
    public final InstanceProvider cacheProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider jsonProvider;
    public final InstanceProvider typeProvider;
    public SessionInfoFactory(InstanceProvider cacheProvider, InstanceProvider configProvider, InstanceProvider jsonProvider, InstanceProvider typeProvider) {
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
        this.jsonProvider = jsonProvider;
        this.typeProvider = typeProvider;
    }

    @Override
    public final Object create() {
        ((CacheFactory) this.cacheProvider).provide();
        // The config provider must be a ConfigFactory, or the cast fails.
        RequestConfig config = ((ConfigFactory) this.configProvider).provide();
        JSONObject json = (JSONObject) this.jsonProvider.create();
        String adCacheId = (String) this.typeProvider.create();
        // True only for the exact string "native". A null type gives false, because equals is
        // called on the literal.
        boolean isNative = "native".equals(adCacheId);
        AdUtilities utilities = ServiceRegistry.INSTANCE.utilities;
        // A new random UUID per call, so each SessionInfo gets its own id.
        String uuid = UUID.randomUUID().toString();
        return new SessionInfo(uuid, config, adCacheId, json, isNative);
    }
}
