package com.google.android.gms.ads;

import android.content.Context;

import d.c.b.d.a.e_2;
import d.c.b.d.a.z.b_2;

/** Stand-in for AdMob's AdLoader (an ad service, not rebuilt): a native load completes at once. */
public class AdLoader {
    private final String adUnitId;
    private final b_2.OnNativeAdLoadedListener listener;

    AdLoader(String adUnitId, b_2.OnNativeAdLoadedListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(e_2 request) {
        // Reports a loaded ad at once and ignores the request, unlike the SDK's asynchronous
        // network load.
        listener.onNativeAdLoaded(new b_2(adUnitId));
    }

    public static class Builder {
        private final String adUnitId;
        private b_2.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(b_2.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, listener);
        }
    }
}
