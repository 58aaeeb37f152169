package com.google.android.gms.ads.interstitial;

import d.c.b.d.a.x.a_2;

/** Stand-in for AdMob's interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(a_2 interstitialAd) {
    }
}
