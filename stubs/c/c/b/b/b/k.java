// Stand-in for the ads SDK's shrunk logging helper (short name kept, no public twin): logs an error.
package c.c.b.b.b;

import android.util.Log;

public class k {
    public static void x2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
