/*
 * Stores the object passed to onAdLoaded in the list activity's admobInterstitialAd field and
 * shows it at once over that activity.
 */
package app.sticker.pack.ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.wellelor.christmassticker.activity.StickerPackListActivity;

import d.c.b.d.a.x.a_2;

/** Keeps the loaded AdMob interstitial on the list screen and shows it. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final StickerPackListActivity activity;

    public InterstitialLoadCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 interstitialAd) {
        activity.admobInterstitialAd = interstitialAd;
        // show is given the activity that it appears over.
        interstitialAd.show(activity);
    }
}
