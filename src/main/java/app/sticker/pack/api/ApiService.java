/*
 * Declares one GET on the ads path; its package_name query carries the caller's package, and the
 * reply body becomes an AdsModel.
 */
package app.sticker.pack.api;

import com.wellelor.christmassticker.model.AdsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The ads-config server's API: the config for one app, by its package name. */
public interface ApiService {
    @GET("ads")
    Call<AdsModel> getAds(@Query("package_name") String packageName);
}
