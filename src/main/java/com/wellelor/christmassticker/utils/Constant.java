/*
 * Static helpers and shared state for the app's screens. Three static fields hold the parsed ads
 * configuration and two ad objects. They start null and are assigned outside this class, so
 * readers must handle null until then. The static initializer loads native-lib the first time the
 * class is used, before any helper runs. The other helpers each take a Context to query the
 * package manager or connectivity service or to build a dialog. showPrivacyPolicy needs adsModel
 * and its data already set.
 */
package com.wellelor.christmassticker.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.wellelor.christmassticker.model.AdsModel;

import java.util.List;

import d.c.b.d.a.z.b_2;

public class Constant {
    /**
     * Shared across the process, so reassigning it changes what every caller reads.
     * showPrivacyPolicy reads it, so it must hold a model with data before that call.
     */
    public static AdsModel adsModel = null;
    public static Ad facebookAd = null;
    public static b_2 admobNativeAd = null;

    /** Intent extra keys shared by the screens. */
    public static class SP_Keys {
        public static final String StickerPack = "sticker_pack";
    }

    // Native library that provides baseAdsUrl()
    static {
        // If the library cannot be loaded, loadLibrary throws during class initialization, and
        // later uses of Constant fail too, not only baseAdsUrl.
        System.loadLibrary("native-lib");
    }

    public static boolean isSamsungAppsInstalled(Context context){
        boolean app_installed = false;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        // The loop stops at the first package whose name matches, ignoring case. An empty list
        // leaves the result false.
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equalsIgnoreCase("com.sec.android.app.samsungapps")) {
                app_installed = true;
                break;
            }
        }
        return app_installed;
    }

    public static boolean canHandleIntent(Intent  intent, Context context) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach. Zero matches means starting the intent would
        // throw ActivityNotFoundException.
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

    }

    public static boolean isNetworkAvailable(Context context){
        boolean netStat;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked before mobile, and a network that is still connecting counts as
        // available. Any other transport, such as Ethernet, leaves the result false.
        if (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting()) {
            netStat = true;
        }else if (mobileNet != null && mobileNet.isConnectedOrConnecting()) {
            netStat = true;
        }else {
            netStat = false;
        }
        Log.d("Network Available ", netStat ? "YES" : "NO");
        return netStat;
    }

    public static void showPrivacyPolicy(Context context){
        AlertDialog.Builder logAlert = new AlertDialog.Builder(context);
        logAlert.setTitle("Privacy Policy");
        // Not cancelable, so back presses and outside taps are ignored, and only Agree closes the
        // dialog.
        logAlert.setCancelable(false);
        WebView ruleWeb = new WebView(context);
        ruleWeb.loadUrl(adsModel.getDataModel().getPrivacy_policy_link());
        // Loading the URL and returning true keeps followed links inside this WebView instead of
        // handing them to another app. The two overloads cover the API 24 callback and the older
        // one.
        ruleWeb.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        logAlert.setView(ruleWeb);
        logAlert.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Agree only dismisses the dialog. No choice is stored, so the dialog shows again
                // on every call.
                dialog.dismiss();
            }
        });
        logAlert.show();
    }

    /**
     * The body lives in native-lib. The Java side adds no check on the returned string.
     */
    public native static String baseAdsUrl();
}
