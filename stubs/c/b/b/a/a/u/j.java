// Stand-in for the ads SDK's native view wrapper (shrunk name c.b.b.a.a.u.j) and its registry a of wrappers by view.
package c.b.b.a.a.u;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class j {
    public static final Map<View, j> a = new WeakHashMap<>();
}
