package d.b.b.d;

import android.content.Context;

import d.c.b.d.a.v.b_2;
import d.c.b.d.a.v.c_2;

/** Stand-in for the AdMob SDK's MobileAds (an ad service, not rebuilt): E initializes and reports. */
public final class h_2 {
    public static void E(Context context, c_2 listener) {
        // Calls back at once; nothing initializes.
        listener.a(new b_2() {
        });
    }
}
