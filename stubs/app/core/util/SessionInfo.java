// Stand-in for the ads SDK's session info: id, configuration, ad type, extra JSON and whether it is native.
package app.core.util;

import org.json.JSONObject;

public final class SessionInfo {

    public final String uuid;
    public final RequestConfig config;
    public final String adCacheId;
    public final JSONObject json;
    public final boolean isNative;

    public SessionInfo(String uuid, RequestConfig config, String adCacheId, JSONObject json, boolean isNative) {
        this.uuid = uuid;
        this.config = config;
        this.adCacheId = adCacheId;
        this.json = json;
        this.isNative = isNative;
    }
}
