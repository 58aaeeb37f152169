/*
 * Acts as the launch screen that decides whether the user may reach the sticker packs. Online,
 * onCreate builds and caches a client in ApiClient.retrofit once, makes an ApiService proxy from
 * it and enqueues a getAds request for this package, with AdsModelCallback taking the reply.
 * Offline, it starts FetchStickerPacksTask at once. checkVersionAndProceed compares the installed
 * version code with the required one in Constant.adsModel and either starts that task or shows a
 * store dialog. The task loads and validates packs in the background, then opens the list or
 * details screen.
 */
package com.wellelor.christmassticker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.sticker.pack.ads.AdsModelCallback;
import app.sticker.pack.api.ApiClient;
import app.sticker.pack.api.ApiService;
import app.sticker.pack.stickers.StickerPack;
import app.sticker.pack.stickers.StickerPackLoader;
import app.sticker.pack.stickers.StickerPackValidator;

import b.b.c.g_2;

import com.google.gson.Gson;
import com.wellelor.christmassticker.R;
import com.wellelor.christmassticker.utils.Constant;

import h.x;

import j.i_2;
import j.o;
import j.s;
import j.w;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;

public class SplashActivity extends Activity {

    /**
     * Set by both the offline path of onCreate and checkVersionAndProceed, and kept so onDestroy
     * can cancel a load still running when the splash is torn down.
     */
    public FetchStickerPacksTask fetchTask;

    public static final int placeholderValue = 0;

    /**
     * Offers only two outcomes and both close the splash, so a user on an outdated build never
     * goes on to the packs from here.
     */
    public void showUpdateDialog() {
        g_2.a_2 builder = new g_2.a_2(SplashActivity.this);
        AlertController.b_2 params = builder.a;
        params.d = "Update App";
        params.f = "To enjoy new features of app. You need to update app please kindly update your app!";
        params.m = false;
        params.g = "Update";
        // Opens the store page built from this app's own package name, then finishes so the splash
        // is not left behind the store.
        params.h = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent openPlaystore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(openPlaystore);
                finish();
            }
        };
        params.i = "Cancel";
        // Cancel dismisses the dialog and also finishes the activity, which ends the launch
        // instead of continuing with the old version.
        params.j = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        };
        g_2 alertDialog = builder.a();
        alertDialog.show();
    }


    /**
     * Proceeds only when the config and its data model exist and the required app_version is at
     * most the installed versionCode. For example, with a required version of 5, an installed 5 or
     * 6 loads packs while an installed 4 shows the update dialog. A missing config or data model
     * also lands in the dialog branch.
     */
    public void checkVersionAndProceed() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null &&
                    Constant.adsModel.getDataModel().getApp_version() <= versionCode) {
                fetchTask = new FetchStickerPacksTask(this);
                fetchTask.execute();
            } else {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the trace is printed and neither the load nor the
            // dialog starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // The network check picks the path: online, pack loading waits for the ad config request,
        // while offline it starts immediately without any version check.
        if (Constant.isNetworkAvailable(SplashActivity.this)) {
            // Builds the shared Retrofit client once
            if (ApiClient.retrofit == null) {
                s platform = s.a;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                String baseUrl = Constant.baseAdsUrl();
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                x.a_2 urlBuilder = new x.a_2();
                urlBuilder.c(null, baseUrl);
                x httpUrl = urlBuilder.a();
                Objects.requireNonNull(httpUrl, "baseUrl == null");
                List<String> pathSegments = httpUrl.g;
                // The base URL must end with a slash, which shows up as an empty last path
                // segment. A path like /api/ (segments api and an empty one) passes, while /api
                // (last segment api) throws here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
                }
                Gson gson = new Gson();
                j.c0.a.a_2 gsonConverterFactory = new j.c0.a.a_2(gson);
                Objects.requireNonNull(gsonConverterFactory, "factory == null");
                converterFactories.add(gsonConverterFactory);
                OkHttpClient httpClient = new OkHttpClient();
                Executor callbackExecutor = platform.a();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
                // The adapter built around the callback executor is always the last entry, and
                // when platform.b is set, j.g_2.a is placed ahead of it.
                adapterFactories.addAll(platform.b ? Arrays.asList(new CallAdapter.Factory[]{j.g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
                // Capacity counts the j.c_2 entry, the supplied converters and one more when
                // platform.b is set, matching the order they are added: j.c_2 first, then the
                // Gson-based factory, then o.a last.
                ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
                allConverterFactories.add(new j.c_2());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.b ? Collections.singletonList(o.a) : Collections.emptyList());
                // Both lists are wrapped as unmodifiable so the order fixed above cannot change
                // afterwards. The result is cached in ApiClient.retrofit, so a later splash in the
                // same process skips this setup.
                ApiClient.retrofit = new j.x(httpClient, httpUrl, Collections.unmodifiableList(allConverterFactories),
                        Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
            }
            // The cached client backs a dynamic proxy of ApiService, and its getAds call for this
            // package name is enqueued asynchronously. onCreate therefore returns before any reply
            // and leaves further progress to AdsModelCallback.
            j.x retrofit = ApiClient.retrofit;
            // Validates the API interface before creating its proxy
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks ApiService and every interface it extends, breadth first, and rejects any that
            // has type parameters. For example, if ApiService extended a generic Base, the message
            // would say type parameters are unsupported on Base, which is an interface of
            // ApiService.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(ApiService.class);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != ApiService.class) {
                        message.append(" which is an interface of ");
                        message.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // Only when retrofit.g is set, each declared method is passed to retrofit.b ahead of
            // time, skipping static methods and, when platform.b is set, default methods.
            if (retrofit.g) {
                s platform = s.a;
                for (Method method : ApiService.class.getDeclaredMethods()) {
                    if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            ((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                    new w(retrofit, ApiService.class))).getAds(getPackageName()).enqueue(new AdsModelCallback(this));
        } else {
            // Offline there is no config to compare against, so packs load directly.
            fetchTask = new FetchStickerPacksTask(this);
            fetchTask.execute();
        }
    }

    /**
     * Left empty without calling super, so Back is ignored while the splash decides where to go.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Cancelling stops onPostExecute from running for a load that finishes after the activity is
     * gone, and cancel(true) also allows the worker thread to be interrupted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fetchTask != null && !fetchTask.isCancelled())
            fetchTask.cancel(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Produces a pair whose first element is null and second holds the packs on success. Each
     * failure path sets the second to null and puts the error text in the first.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchStickerPacksTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        /**
         * Read again at each step: a cleared reference becomes an error result in the background,
         * and no action at all on the main thread.
         */
        public final WeakReference<SplashActivity> activityRef;

        public FetchStickerPacksTask(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs off the main thread: it loads all packs, then validates each in turn. The first
         * validator exception ends the whole load, and its message becomes the error shown.
         */
        @Override
        public Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            try {
                Context context = activityRef.get();
                if (context != null) {
                    ArrayList<StickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    // An empty result is reported as an error, so a success pair always carries at
                    // least one pack and onPostExecute can read element 0.
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (StickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.validate(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                return new Pair<>(e.getMessage(), null);
            }
        }

        /**
         * Routes by pack count. With 3 packs the whole list goes to StickerPackListActivity, while
         * a single pack opens StickerPackDetailsActivity directly with show_up_button false, since
         * there is no list to go back to.
         */
        @Override
        public void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            SplashActivity entryActivity = activityRef.get();
            if (entryActivity != null) {
                // On an error result the message is shown and the splash closes.
                if (stringListPair.first == null) {
                    Intent intent;
                    if (stringListPair.second.size() > 1) {
                        intent = new Intent(entryActivity, StickerPackListActivity.class);
                        intent.putParcelableArrayListExtra("sticker_pack_list", stringListPair.second);
                    } else {
                        intent = new Intent(entryActivity, StickerPackDetailsActivity.class);
                        intent.putExtra("show_up_button", false);
                        intent.putExtra("sticker_pack", stringListPair.second.get(0));
                    }
                    entryActivity.startActivity(intent);
                    entryActivity.finish();
                    // Passing 0 for both animations right after finish swaps the screen without a
                    // transition.
                    entryActivity.overridePendingTransition(0, 0);
                } else {
                    Toast.makeText(entryActivity, stringListPair.first, Toast.LENGTH_LONG).show();
                    entryActivity.finish();
                }
            }
        }
    }
}
