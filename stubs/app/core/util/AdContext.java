// Stand-in for the ads SDK's ad context: the slot, the request and an optional extra.
package app.core.util;

public final class AdContext {

    public final SlotConfig slotConfig;
    public final RequestInfo requestInfo;
    public final Object extra;

    public AdContext(SlotConfig slotConfig, RequestInfo requestInfo, Object extra) {
        this.slotConfig = slotConfig;
        this.requestInfo = requestInfo;
        this.extra = extra;
    }
}
