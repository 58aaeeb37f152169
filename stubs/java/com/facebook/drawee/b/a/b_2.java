package com.facebook.drawee.b.a;

import android.content.Context;

/** Stand-in for Fresco's initializer (an image SDK, not rebuilt): images load through ImageView. */
public final class b_2 {
    /**
     * Empty here, unlike Fresco.
     */
    public static void a(Context context) {
    }
}
