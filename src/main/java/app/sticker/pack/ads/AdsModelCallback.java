/*
 * Receives the outcome of the ads-config request for the splash screen. Both outcomes call
 * checkVersionAndProceed, so the splash never waits on the network, and every reader of
 * Constant.adsModel must expect null.
 */
package app.sticker.pack.ads;

import android.util.Log;

import com.wellelor.christmassticker.activity.SplashActivity;
import com.wellelor.christmassticker.model.AdsModel;
import com.wellelor.christmassticker.utils.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Stores the ads config in Constant.adsModel and lets the splash go on; a failure leaves it null. */
public class AdsModelCallback implements Callback<AdsModel> {
    private final SplashActivity activity;

    public AdsModelCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        // An error HTTP status also arrives here, with body() null, so an error reply leaves
        // adsModel null just as a failure does.
        Constant.adsModel = response.body();
        activity.checkVersionAndProceed();
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable t) {
        Log.e("AdsModelCallback", "could not fetch the ads config", t);
        activity.checkVersionAndProceed();
    }
}
