// Stand-in for the ads SDK's banner view: a view a layout can hold; a(request), loadAd under its shrunk name,
// keeps the request (no network, no ad).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.f;

public class AdView extends View {
    public f request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps request only; SDK's loadAd fetches an ad.
     */
    public void a(f request) {
        this.request = request;
    }
}
