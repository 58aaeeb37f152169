package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for Audience Network's InterstitialAd: a load completes at once; show() is a plain dialog. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        // Calls onAdLoaded at once on the calling thread, unlike the SDK's later network callback.
        config.listener.onAdLoaded(this);
    }

    public boolean show() {
        // Always returns true, even before loadAd, unlike the SDK.
        new AlertDialog.Builder(context).setMessage("Facebook interstitial " + placementId).show();
        return true;
    }

    public void destroy() {
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
