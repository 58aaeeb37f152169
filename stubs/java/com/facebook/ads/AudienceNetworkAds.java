package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt). */
public final class AudienceNetworkAds {
    /**
     * Empty in this stub.
     */
    public static void initialize(Context context) {
    }
}
