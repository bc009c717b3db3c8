// Stand-in for the ads SDK's object wrapper interface (shrunk name c.b.b.a.f.a) and its binder stub a_3, whose
// a(IBinder) turns a binder back into a wrapper.
package c.b.b.a.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    abstract class a_3 extends Binder implements a_2 {
        static final String DESCRIPTOR = "c.b.b.a.f.a_2";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The local wrapper behind the binder, or a wrapper that only carries a remote binder; null for null. */
        public static a_2 a(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) return (a_2) local;
            return () -> binder;
        }
    }
}
