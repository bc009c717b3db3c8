// Stand-in for the ads SDK's logger (shrunk name c.b.b.a.a.x.c.d1).
package c.b.b.a.a.x.c;

import android.util.Log;

public final class d1 {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
