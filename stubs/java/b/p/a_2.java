package b.p;

import android.util.Log;

/** Stand-in for the install referrer library's logger: H logs verbose, I warns. */
public final class a_2 {
    public static void H(String tag, String message) {
        Log.v(tag, message);
    }

    public static void I(String tag, String message) {
        Log.w(tag, message);
    }
}
