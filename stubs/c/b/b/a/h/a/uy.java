// Stand-in for the ads SDK's native ad (shrunk name c.b.b.a.h.a.uy): its headline, images, icon and video
// controller, and the remote ad a whose asset reads may throw RemoteException.
package c.b.b.a.h.a;

import android.os.RemoteException;

import c.b.b.a.a.q;
import c.b.b.a.a.u.c_2;
import c.b.b.a.a.u.g;

import java.util.List;

public class uy extends g {
    public final Remote a;
    public final List b;
    public final c_2 c_4;
    public final q d = new q();
    private final String headline;

    public uy(Remote a, String headline, List b, c_2 c_4) {
        this.a = a;
        this.headline = headline;
        this.b = b;
        this.c_4 = c_4;
    }

    @Override
    public String a() {
        return headline;
    }

    /** The remote ad's asset reads, by their shrunk names. */
    public interface Remote {
        String c() throws RemoteException; // advertiser

        String e() throws RemoteException; // body

        String h() throws RemoteException; // call to action

        double m() throws RemoteException; // star rating, -1 when none is set

        String X() throws RemoteException; // price

        String o() throws RemoteException; // store

        c.b.b.a.f.a_2 k() throws RemoteException; // media content, wrapped

        Object b() throws RemoteException; // video controller, or null
    }
}
