// Stand-in for the ads SDK's shrunk binder interface (short names kept, no public twin): a_3.Q0
// gives the a_2 that a binder holds locally, or null.
package c.c.b.b.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.c.b.b.c.a_2";

    class a_3 {
        public static a_2 Q0(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : null;
        }
    }
}
