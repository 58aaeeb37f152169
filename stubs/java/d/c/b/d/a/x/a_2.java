package d.c.b.d.a.x;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import d.c.b.d.a.e_2;

/** Stand-in for AdMob's InterstitialAd (an ad service, not rebuilt): a load completes at once. */
public class a_2 {
    public final String adUnitId;

    a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, e_2 request, InterstitialAdLoadCallback callback) {
        // Calls onAdLoaded at once and never fails, unlike the SDK's asynchronous load.
        callback.onAdLoaded(new a_2(adUnitId));
    }

    /** Shows a plain dialog in place of the full-screen ad. */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("AdMob interstitial " + adUnitId).show();
    }
}
