// Stand-in for the ads SDK's native ad view (shrunk name c.b.b.a.a.u.l).
package c.b.b.a.a.u;

import android.content.Context;
import android.widget.FrameLayout;

public class l extends FrameLayout {
    public l(Context context) {
        super(context);
    }
}
