/*
 * Builds a NativeAdMapper from a uy over a fake remote ad. The test checks which assets the mapper
 * copies, what it does with a failing read, and when it leaves starRating unset.
 */
package app.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.RemoteException;

import c.b.b.a.a.u.c_2;
import c.b.b.a.f.a_2;
import c.b.b.a.f.b_2;
import c.b.b.a.h.a.uy;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdMapperTest {

    /** A remote ad whose body read fails. */
    static class RemoteAd implements uy.Remote {
        /**
         * Starts at -1, which the first mapper turns into a null starRating; the test later sets
         * it to 4.5.
         */
        double rating = -1;
        final Object media = new Object();
        final Object controller = new Object();
        public String c() { return "Advertiser"; }
        /**
         * This read always throws, so the body field shows how the mapper handles a
         * RemoteException.
         */
        public String e() throws RemoteException { throw new RemoteException("body lost"); }
        public String h() { return "Install"; }
        public double m() { return rating; }
        public String X() { return "Free"; }
        public String o() { return "Store"; }
        /**
         * The media object is wrapped in b_2 here, yet the mapper is expected to expose that same
         * object as mediaContentObject.
         */
        public a_2 k() { return new b_2(media); }
        public Object b() { return controller; }
    }

    @Test
    public void copiesAssetsLeavingNoRatingAndTheFailedReadNull() {
        RemoteAd remote = new RemoteAd();
        List<Object> images = Collections.singletonList(new Object());
        c_2 icon = new c_2();
        uy ad = new uy(remote, "Headline", images, icon);
        NativeAdMapper mapper = new NativeAdMapper(ad);
        assertEquals("Headline", mapper.headline);
        assertSame(images, mapper.images);
        assertSame(icon, mapper.icon);
        assertEquals("Advertiser", mapper.advertiser);
        assertNull(mapper.body);
        assertEquals("Install", mapper.callToAction);
        assertNull(mapper.starRating);
        assertEquals("Free", mapper.price);
        assertEquals("Store", mapper.store);
        assertSame(remote.media, mapper.mediaContentObject);
        // ad.d is expected to be the mapper's videoController and to hold the object that the
        // remote's b returns.
        assertSame(ad.d, mapper.videoController);
        assertSame(remote.controller, ad.d.controller);

        // Changing the rating needs a new uy and a new mapper, because the fields were filled when
        // the first mapper was built.
        remote.rating = 4.5;
        assertEquals(Double.valueOf(4.5), new NativeAdMapper(new uy(remote, "Headline", images, icon)).starRating);
    }
}
