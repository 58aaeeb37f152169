package d.d;

import android.content.Context;

/** Stand-in for the OneSignal push SDK (not rebuilt): A initializes, P sets the app id. */
public final class d3 {
    /**
     * Empty here, like P.
     */
    public static void A(Context context) {
    }

    public static void P(String appId) {
    }
}
