/*
 * Takes a snapshot of a native ad's assets in the constructor. Headline, images and icon are read
 * directly from the ad cast to uy. Advertiser, body, call to action, star rating, price, store and
 * media content are each fetched from uy's a inside their own try block, so a RemoteException
 * leaves only that field unset while the rest still load. The video controller is taken from uy's
 * d after d receives a.b() when that value is non-null. The other methods return fixed values or
 * do nothing.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import c.b.b.a.a.q;
import c.b.b.a.a.u.g;
import c.b.b.a.a.u.j;
import c.b.b.a.a.u.l;
import c.b.b.a.a.x.c.d1;
import c.b.b.a.h.a.uy;

import java.util.List;

/**
 * Copies the assets of a native ad into public fields.
 */
public final class NativeAdMapper {

    public String headline;

    public List images;

    public String body;

    public c.b.b.a.a.u.c_2 icon;

    public String callToAction;

    public String advertiser;

    public Double starRating;

    public String store;

    public String price;

    public q videoController;

    public View mainImageView;

    public boolean mediaContentAvailable;
    public Object mediaContentObject;
    public float aspectRatio;
    public boolean overrideClickHandling;
    public boolean hasOverlay;

    public View adChoicesView;

    public Bundle extras = new Bundle();

    /**
     * The argument must be a uy, or the casts below throw ClassCastException.
     */
    public NativeAdMapper(g nativeAd) {
        this.headline = nativeAd.a();
        this.images = ((uy) nativeAd).b;

        try {
            this.advertiser = ((uy) nativeAd).a.c();
        } catch (RemoteException e) {
            d1.c("", e);
        }

        this.icon = ((uy) nativeAd).c_4;
        try {
            this.body = ((uy) nativeAd).a.e();
        } catch (RemoteException e) {
            d1.c("", e);
        }
        try {
            callToAction = ((uy) nativeAd).a.h();
        } catch (RemoteException e) {
            d1.c("", e);
        }

        try {
            double starRatingValue = ((uy) nativeAd).a.m();
            // -1 means that no rating is set
            if (starRatingValue != -1) {
                // Autoboxed to Double; for example m() returning 4.5 stores 4.5, while -1 or a
                // RemoteException leaves starRating null.
                starRating = starRatingValue;
            }
        } catch (RemoteException e) {
            d1.c("", e);
        }
        try {
            price = ((uy) nativeAd).a.X();
        } catch (RemoteException e) {
            d1.c("", e);
        }
        try {
            store = ((uy) nativeAd).a.o();
        } catch (RemoteException e) {
            d1.c("", e);
        }

        // Stays null when k() returns null or throws, so mediaContentObject can be null even
        // though mediaContentAvailable is set to true just after.
        Object mediaView = null;

        try {
            c.b.b.a.f.a_2 mediaAggregate = ((uy) nativeAd).a.k();
            if (mediaAggregate != null) {
                mediaView = c.b.b.a.f.b_2.q(mediaAggregate);
            }
        } catch (RemoteException e) {
            d1.c("", e);
        }

        mediaContentObject = mediaView;
        mediaContentAvailable = true;
        hasOverlay = true;

        try {
            // a.b() is called twice, once for the null test and again for the value handed to d;
            // videoController is assigned from d afterwards either way.
            if (((uy) nativeAd).a.b() != null) {
                ((uy) nativeAd).d.a(((uy) nativeAd).a.b());
            }
        } catch (RemoteException e) {
            d1.c("Exception occurred while getting video controller", e);
        }

        videoController = ((uy) nativeAd).d;
    }

    public float getAspectRatio() {
        return 0.0F;
    }

    public void clickView(View view) {}

    public void trackView(View view) {}

    public void recordImpression() {}

    public float getCurrentScale() {
        return 0.0F;
    }

    /**
     * Throws for native ad views and for views that have a registered wrapper.
     */
    public final void handleView(View view) {
        if (view instanceof l) {
            l nativeAdView = (l) view;
            throw null;
        }
        // Looks the view up through j.a.get; a view that is neither an l nor mapped there returns
        // without effect.
        j wrapper = (j) j.a.get(view);
        if (wrapper != null) {
            throw null;
        }
    }
}
