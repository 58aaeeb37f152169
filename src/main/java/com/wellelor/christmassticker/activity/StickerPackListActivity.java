/*
 * Shows the sticker packs passed in the launching intent as a three-column grid, opens a details
 * screen for a tapped pack, and surrounds this with ads chosen by the shared Constant.adsModel.
 * onCreate builds the grid and, on a first run with network and an ads model, starts an
 * install-referrer service binding and shows the privacy policy. It then loads either an AdMob or
 * a Facebook banner and requests an interstitial. Each onResume starts an ImageLoadTask that sets
 * every pack's whitelist flag in the background and hands the list back to the adapter, and
 * onPause cancels it. Back opens an exit dialog that may show a native ad cached in Constant, and
 * onDestroy releases whichever ad objects were created.
 */
package com.wellelor.christmassticker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellelor.christmassticker.R;
import com.wellelor.christmassticker.model.AdsModel;
import com.wellelor.christmassticker.utils.Constant;

import d.c.b.d.a.f_2;
import d.c.b.d.a.h_2;
import app.sticker.pack.ads.BaseAdActivity;
import app.sticker.pack.ads.DismissAndFinishListener;
import app.sticker.pack.ads.InterstitialDismissListener;
import app.sticker.pack.ads.InterstitialLoadCallback;
import app.sticker.pack.ads.EmptyActivityListener;
import app.sticker.pack.ads.OpenStoreListener;
import app.sticker.pack.decoration.GridSpacingItemDecoration;
import app.sticker.pack.stickers.StickerPack;
import app.sticker.pack.stickers.StickerPackListAdapter;
import app.sticker.pack.stickers.StickerPackLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ad objects are kept in fields so lifecycle callbacks can reach them; at most one banner field is
 * set, because the provider branches in onCreate exclude each other.
 */
public class StickerPackListActivity extends BaseAdActivity {

    public h_2 admobBannerView;
    public AdView facebookBannerView;

    /**
     * Assigned only on a first run with network and an ads model, so it stays null on later
     * launches.
     */
    public d.a.a.a.a_2 referrerClient;

    public Intent intent;

    /**
     * Holds whichever banner onCreate creates; the exit dialog looks up its own container with the
     * same id inside the dialog layout.
     */
    public LinearLayout adsBannerContainer;

    public d.c.b.d.a.x.a_2 admobInterstitialAd;
    /**
     * Created by the Facebook branch of showInterstitialAd and kept so onDestroy can destroy it.
     */
    public InterstitialAd facebookInterstitialAd;

    public int counter;

    public RecyclerView stickerPackRecycler;
    public StickerPackListAdapter stickerPackAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Read from the "sticker_pack_list" parcelable extra; onResume also turns it into an array to
     * feed ImageLoadTask.
     */
    public ArrayList<StickerPack> stickerPacks;

    /**
     * Replaced on every onResume and cancelled in onPause, so a run started on resume is stopped
     * when the activity leaves the foreground.
     */
    public ImageLoadTask loadTask;

    public StickerPackListActivity() {
        counter = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        stickerPackRecycler = findViewById(R.id.sticker_pack_list);
        this.stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        this.stickerPackAdapter = new StickerPackListAdapter(this.stickerPacks, this.stickerPackListener);

        this.stickerPackRecycler.setAdapter(this.stickerPackAdapter);

        // Three columns, matching the span count given to GridSpacingItemDecoration below.
        this.gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.o1(LinearLayout.VERTICAL);
        // 8 dp is converted to whole pixels for the spacing, e.g. at density 2.625 it is 21.0,
        // rounded to 21 px.
        this.stickerPackRecycler.f(new GridSpacingItemDecoration(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, this.getResources().getDisplayMetrics())), true));
        this.stickerPackRecycler.setLayoutManager(gridLayoutManager);


        // The flag defaults to true and is cleared only inside the network-and-ads-model branch
        // below, so a first launch without network repeats the first-run work on a later launch.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);

        // Unlike the banner check below, this does not require adsModel.isStatus(), so the
        // referrer setup and privacy policy run even when ads are switched off.
        if(Constant.isNetworkAvailable(this) && Constant.adsModel != null){
            if(isFirstRun) {
                d.a.a.a.b_2 referrerClientImpl = new d.a.a.a.b_2(this);
                this.referrerClient = referrerClientImpl;
                EmptyActivityListener stateListener = new EmptyActivityListener(this);

                // Connects to the Play Store install referrer service
                int state = referrerClientImpl.a;
                // Branches on the client's integer state: 2 with both connection fields set, 1 and
                // 3 only log, and any other value starts a fresh setup.
                if (state == 2 && referrerClientImpl.c != null && referrerClientImpl.d_4 != null) {
                    b.p.a_2.H("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                } else if (state == 1) {
                    b.p.a_2.I("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                } else if (state == 3) {
                    b.p.a_2.I("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                } else {
                    b.p.a_2.H("InstallReferrerClient", "Starting install referrer service setup.");
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // The intent names one explicit component, so only the first resolved service
                    // is considered; a null or empty result counts as the service being absent.
                    List<ResolveInfo> services = referrerClientImpl.b_4.getPackageManager().queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo = null;
                    if (services != null && !services.isEmpty()) {
                        serviceInfo = services.get(0).serviceInfo;
                    }
                    // Without a resolvable service the state is reset to 0 and no bind is tried.
                    if (serviceInfo == null) {
                        referrerClientImpl.a = 0;
                        b.p.a_2.H("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    } else {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String warning;
                        boolean bonded = false;
                        // Binding is tried only when the service comes from com.android.vending,
                        // has a class name, and the installed Play Store reports a versionCode of
                        // at least 80837300; a missing package counts as incompatible.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClientImpl.b_4.getPackageManager();
                            boolean compatible;
                            try {
                                compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                compatible = false;
                            }
                            if (compatible) {
                                Intent bindIntent = new Intent(serviceIntent);
                                d.a.a.a.b_2.b_3 connection = referrerClientImpl.new b_3(stateListener, null);
                                // The connection is stored on the client before binding, so it is
                                // recorded even when bindService fails.
                                referrerClientImpl.d_4 = connection;
                                // Preset before bindService so that a SecurityException, which is
                                // swallowed, leaves this permission message as the one logged.
                                warning = "No permission to connect to service.";
                                try {
                                    if (referrerClientImpl.b_4.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)) {
                                        bonded = true;
                                    } else {
                                        warning = "Connection to service is blocked.";
                                    }
                                } catch (SecurityException e) {
                                }
                            } else {
                                warning = "Play Store missing or incompatible. Version 8.3.73 or later required.";
                            }
                        } else {
                            warning = "Play Store missing or incompatible. Version 8.3.73 or later required.";
                        }
                        // Any path that did not bind logs its warning and resets the state to 0.
                        if (bonded) {
                            b.p.a_2.H("InstallReferrerClient", "Service was bonded successfully.");
                        } else {
                            b.p.a_2.I("InstallReferrerClient", warning);
                            referrerClientImpl.a = 0;
                        }
                    }
                }

                // Runs after the referrer setup whether or not the bind succeeded.
                Constant.showPrivacyPolicy(this);

                // apply() writes asynchronously; clearing the flag here keeps both the referrer
                // setup and the privacy policy from repeating.
                sharedPreferences.edit().putBoolean("isFirstRun", false).apply();
            }

        }


        this.adsBannerContainer = findViewById(R.id.linearAdsBanner);
        // Banners need network, an ads model and an enabled status; getAdd_status() picks the
        // provider, and any value other than "admob" or "facebook" leaves the container empty.
        if(Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()){
            if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")){
                // Exceptions from either provider are printed and swallowed so a bad ad
                // configuration does not abort onCreate.
                try {
                    this.loadAdmobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")){
                try {
                    this.facebookBannerView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                    this.adsBannerContainer.addView(this.facebookBannerView);
                    this.facebookBannerView.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Requested on every onCreate, after the banner.
        this.showInterstitialAd();
    }

    /**
     * Sizes the banner from the screen width in dp, widthPixels divided by density and truncated,
     * e.g. 1080 px at density 2.75 gives 392.7, so 392; that width and the activity go to f_2.a
     * for the size set on the view. Reads Constant.adsModel without a null check, so callers must
     * check it first, as onCreate does.
     */
    public void loadAdmobBanner() {
        this.admobBannerView = new h_2(this);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        f_2 adSize = f_2.a(this, adWidth);

        this.admobBannerView.setAdSize(adSize);
        this.admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        d.c.b.d.a.e_2.a_2 builder = new d.c.b.d.a.e_2.a_2();
        d.c.b.d.a.e_2 adRequest = new d.c.b.d.a.e_2(builder);
        this.adsBannerContainer.addView(this.admobBannerView);
        this.admobBannerView.b(adRequest);
    }

    public void showInterstitialAd(){

        if(!Constant.isNetworkAvailable(StickerPackListActivity.this)){
            return;
        }

        AdsModel adsModel = Constant.adsModel;
        if(adsModel == null || !adsModel.isStatus()){
            return;
        }

        // The AdMob path keeps no reference here and hands its result to an
        // InterstitialLoadCallback built on this activity; the Facebook path stores its ad so
        // onDestroy can destroy it.
        if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")){
            try {
                d.c.b.d.a.e_2.a_2 builder = new d.c.b.d.a.e_2.a_2();
                d.c.b.d.a.e_2 adRequest = new d.c.b.d.a.e_2(builder);
                d.c.b.d.a.x.a_2.a(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new InterstitialLoadCallback(this));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")){
            try {
                facebookInterstitialAd = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(this)).build());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not call super, so back alone does not finish the activity; an exit dialog is shown
     * instead.
     */
    @Override
    public void onBackPressed() {

      final Dialog dialog = new Dialog(this, R.style.UploadDialog);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.custom_dialog_layout);
          dialog.setCancelable(true);

        // Shown before its views are looked up and filled, so the ad and texts are set on an
        // already visible dialog.
        dialog.show();

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textDesc = dialog.findViewById(R.id.textDesc);
        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout adsLyt = dialog.findViewById(R.id.linearAdsBanner);

        // The native ad section is skipped when no ads model or data model is loaded; the texts
        // and buttons below are still set.
        if(Constant.adsModel != null && Constant.adsModel.getDataModel() != null){
            String adsType = Constant.adsModel.getDataModel().getAdd_status();

            // A native id containing "/" is an AdMob id, otherwise a Facebook one
            if(adsType != null && !adsType.equals("") && adsType.equals("admob")){
                if(Constant.adsModel.getDataModel().getAdmob_native().contains("/")){
                    adsType = "admob";
                }else{
                    adsType = "facebook";
                }
            } else if(adsType != null && !adsType.equals("") && adsType.equals("facebook")){
                if(Constant.adsModel.getDataModel().getFb_native().contains("/")){
                    adsType = "admob";
                }else{
                    adsType = "facebook";
                }
            }


            // Only an ad already cached in Constant is shown; nothing is loaded here, so without a
            // cached ad the container keeps what the layout defines.
            if(Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()){
                if (adsType.equals("admob")){

                    if(Constant.admobNativeAd != null){

                        try {

                            // The inflated AdMob view replaces any earlier content of the dialog's
                            // ad container.
                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                            populateNativeAdView(Constant.admobNativeAd, adView);
                            adsLyt.removeAllViews();
                            adsLyt.addView(adView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }else if (adsType.equals("facebook")){

                    if(Constant.facebookAd != null){

                        try {

                            @SuppressLint("InflateParams") View adView = LayoutInflater.from(this).inflate(R.layout.item_native_ad, null);

                            // The Facebook view is wrapped in a NativeAdLayout, which is also
                            // passed to AdOptionsView and is what gets added to the container.
                            NativeAdLayout nativeAdLayout = new NativeAdLayout(this);

                            nativeAdLayout.addView(adView);
                            NativeAd ad = (NativeAd) Constant.facebookAd;

                            // The same Constant.facebookAd object is reused each time the dialog
                            // opens, so it is unregistered from earlier views before being
                            // registered to the new ones.
                            ad.unregisterView();

                            MediaView adIconView = adView.findViewById(R.id.adIconView);

                            TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);
                            TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
                            Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);
                            LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
                            MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);
                            TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);

                            nativeAdTitle.setText(ad.getAdvertiserName());
                            nativeAdBody.setText(ad.getAdBodyText());
                            nativeAdCallToAction.setText(ad.getAdCallToAction());
                            sponsoredLabel.setText(ad.getSponsoredTranslation());

                            AdOptionsView adOptionsView = new AdOptionsView(StickerPackListActivity.this, ad, nativeAdLayout);
                            adChoicesContainer.removeAllViews();
                            adChoicesContainer.addView(adOptionsView);

                            // Only the call-to-action button and the media view are made
                            // clickable; the icon view is passed separately, and title and body
                            // are display only.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdCallToAction);
                            clickableViews.add(nativeAdMedia);
                            ad.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);

                            adsLyt.removeAllViews();
                            adsLyt.addView(nativeAdLayout);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        }

        textTitle.setText(getString(R.string.exit));
        textDesc.setText(getString(R.string.sure_exit));
        btnPositive.setText(getString(R.string.no_exit));
        btnNegative.setText(getString(R.string.rate_now));

        // The dialog is cancelable, so pressing back again dismisses it without either listener
        // running.
        btnPositive.setOnClickListener(new DismissAndFinishListener(this, dialog));
        btnNegative.setOnClickListener(new OpenStoreListener(this, dialog));
    }

    @Override
    public void onDestroy() {
        // Null checks are needed because at most one provider branch ran, and offline or disabled
        // ads leave all three fields null.
        if (admobBannerView != null){
            admobBannerView.a();
        }

        if (facebookBannerView != null){
            facebookBannerView.destroy();
        }

        if (facebookInterstitialAd != null){
            facebookInterstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (admobBannerView != null){
            admobBannerView.c();
        }

        super.onPause();
        // cancel(true) stops a running task, and AsyncTask skips onPostExecute for a cancelled
        // task, so the adapter is not updated after the activity is paused.
        if (this.loadTask != null && !this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerView != null){
            admobBannerView.d();
        }
        // Whitelist flags are recomputed on every resume, e.g. after coming back from the details
        // screen, by handing the packs as an array to a fresh task.
        this.loadTask = new ImageLoadTask(this);
        this.loadTask.execute(this.stickerPacks.toArray(new StickerPack[this.stickerPacks.size()]));
    }

    /**
     * Tapping a pack opens StickerPackDetailsActivity with that pack as a parcelable extra under
     * Constant.SP_Keys.StickerPack.
     */
    public final StickerPackListAdapter.StickerPackListener stickerPackListener = new StickerPackListAdapter.StickerPackListener() {
        @Override
        public void onStickerPackClicked(StickerPack stickerPack) {
            Intent intent = new Intent(StickerPackListActivity.this, StickerPackDetailsActivity.class);
            intent.putExtra(Constant.SP_Keys.StickerPack, stickerPack);
            startActivity(intent);
        }
    };

    /**
     * Static so it holds no implicit reference to the activity; the activity is reached only
     * through a WeakReference, and each step does nothing with it if it has been collected.
     */
    public static class ImageLoadTask extends AsyncTask {
        public final WeakReference<StickerPackListActivity> activityRef;

        public ImageLoadTask(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The array comes from onResume, so the cast holds; each pack's isWhitelisted is set
            // in place on the same objects the activity's list holds.
            StickerPack[] stickerPacks = (StickerPack[]) objects;
            StickerPackListActivity stickerPackListActivity = this.activityRef.get();
            if (stickerPackListActivity != null) {
                for (StickerPack stickerPack : stickerPacks) {
                    stickerPack.isWhitelisted = StickerPackLoader.isWhitelisted(stickerPackListActivity, stickerPack.identifier);
                }
            }

            // The array is returned as a list even when the activity is gone; only the flag
            // updates were skipped then.
            return Arrays.asList(stickerPacks);
        }

        @Override
        public void onPostExecute(Object result) {
            List stickerPacks = (List) result;
            StickerPackListActivity stickerPackListActivity = this.activityRef.get();
            if (stickerPackListActivity != null) {
                StickerPackListAdapter stickerPackAdapter = stickerPackListActivity.stickerPackAdapter;
                stickerPackAdapter.stickerPacks = stickerPacks;
                stickerPackAdapter.a.a();
            }
        }
    }
}
