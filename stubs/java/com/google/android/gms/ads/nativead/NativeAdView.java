package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.d.a.z.b_2;

/** Stand-in for AdMob's NativeAdView: a plain frame. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty: the ad is not registered.
     */
    public void setNativeAd(b_2 nativeAd) {
    }
}
