/*
 * Listens to the list screen's Facebook interstitial and shows it as soon as it finishes loading.
 */
package app.sticker.pack.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.wellelor.christmassticker.activity.StickerPackListActivity;

/** Shows the list screen's Facebook interstitial once it has loaded. */
public class InterstitialDismissListener implements InterstitialAdListener {
    private final StickerPackListActivity activity;

    public InterstitialDismissListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The activity's field is read instead of the ad argument, so the activity must store the
        // ad before it starts loading.
        activity.facebookInterstitialAd.show();
    }
}
