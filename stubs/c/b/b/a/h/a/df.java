// Stand-in for the ads SDK's parcel helper (shrunk name c.b.b.a.h.a.df): b checks a reply parcel for an exception.
package c.b.b.a.h.a;

import android.os.Parcel;

public final class df {
    public static void b(Parcel reply) {
        reply.readException();
    }
}
