/*
 * Shows one sticker pack taken from the launching intent: name, publisher, tray image and count, a
 * grid of sticker previews, and either the add button or an already-added note. The grid starts
 * with one column, and globalLayoutListener resizes it to as many fixed-size cells as fit the list
 * width. scrollListener shows a divider once the list leaves the top. Each onResume starts
 * LoadAddedStatusTask to check whether the pack is whitelisted, and onPause cancels it. onCreate
 * adds an AdMob or Audience Network banner chosen by Constant.adsModel, and onDestroy releases it.
 */
package com.wellelor.christmassticker.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.pack.ads.AddToWhatsAppClickListener;
import app.sticker.pack.ads.BaseAdActivity;
import app.sticker.pack.stickers.StickerPack;
import app.sticker.pack.stickers.StickerPackLoader;
import app.sticker.pack.stickers.StickerPreviewAdapter;

import b.b.c.x;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.wellelor.christmassticker.R;
import com.wellelor.christmassticker.utils.Constant;

import d.c.b.d.a.f_2;
import d.c.b.d.a.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickerPackDetailsActivity extends BaseAdActivity {

    public static final int initialStatus = 0;

    /**
     * Starts at 0, so the first layout pass that fits at least one cell always applies a new span
     * count. If the list is narrower than one cell, the detected count is also 0 and the grid
     * stays at one column.
     */
    public int columnCount;
    public StickerPack stickerPack;
    public RecyclerView stickerList;
    public GridLayoutManager layoutManager;
    public StickerPreviewAdapter stickerAdapter;
    public View addToWhatsappButton;
    public View alreadyAddedText;
    public View divider;
    /**
     * Replaced on every onResume and cancelled in onPause, so a check started before a pause does
     * not update the buttons afterwards.
     */
    public LoadAddedStatusTask loadAddedStatusTask;

    //fb ads
    public AdView adView;
    //banner ads admob
    public h_2 adMobBannerView;
    public LinearLayout adsBannerContainer;

    /**
     * Sizes the banner to the full screen width in density-independent units: 1080 pixels at
     * density 3.0 gives 360, which goes to f_2.a with this activity. The ad unit comes from
     * Constant.adsModel, so the caller must already have checked that the config exists. The view
     * joins the container before the request is made.
     */
    public void setupAdMobBanner() {
        adMobBannerView = new h_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        adMobBannerView.setAdSize(f_2.a(this, adWidth));
        adMobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        d.c.b.d.a.e_2.a_2 builder = new d.c.b.d.a.e_2.a_2();
        d.c.b.d.a.e_2 adRequest = new d.c.b.d.a.e_2(builder);
        adsBannerContainer.addView(adMobBannerView);
        adMobBannerView.b(adRequest);
    }

    /**
     * Runs on every layout pass and finds the column count by integer division of the list width
     * by the cell size, for example 1080 / 240 = 4 with the spare 120 pixels unused. It acts only
     * when the count changes, so repeated layouts at the same width do nothing.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int detectedColumnCount = stickerList.getWidth() / stickerList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            if (columnCount != detectedColumnCount) {
                layoutManager.B1(detectedColumnCount);
                columnCount = detectedColumnCount;
                if (stickerAdapter != null) {
                    stickerAdapter.a.a();
                }
            }
        }
    };

    /**
     * Both overridden callbacks route to updateDivider, so the divider follows the list whether
     * its scroll state changes or it moves.
     */
    public final RecyclerView.p scrollListener = new RecyclerView.p() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            updateDivider(recyclerView);
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            updateDivider(recyclerView);
        }

        private void updateDivider(RecyclerView recyclerView) {
            // A positive vertical offset means the list is scrolled away from its top. At the top
            // the divider becomes INVISIBLE rather than GONE, so it keeps its space and the layout
            // does not shift.
            boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
            // The divider is looked up only after this listener is registered in onCreate, so it
            // can still be null while the listener already exists.
            if (divider != null) {
                divider.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };


    /**
     * Expects a non-null sticker_pack extra, since its fields are read below without checks;
     * show_up_button defaults to false when absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_pack_details);
        boolean showUpButton = getIntent().getBooleanExtra("show_up_button", false);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        TextView packNameTextView = findViewById(R.id.pack_name);
        TextView packAuthorTextView = findViewById(R.id.author);
        ImageView packTrayImageView = findViewById(R.id.tray_image);
        TextView packSizeTextView = findViewById(R.id.pack_size);
        addToWhatsappButton = findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // One column is only a start value; globalLayoutListener replaces it once the list has a
        // measured width.
        layoutManager = new GridLayoutManager(this, 1);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);
        stickerList.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Registers the scroll listener on the list's listener collection
        if (stickerList.o0 == null) {
            stickerList.o0 = new ArrayList<>();
        }
        stickerList.o0.add(scrollListener);
        divider = findViewById(R.id.divider);
        if (stickerAdapter == null) {
            stickerAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack);
            stickerList.setAdapter(stickerAdapter);
        }
        packNameTextView.setText(stickerPack.name);
        packAuthorTextView.setText(stickerPack.publisher);
        packTrayImageView.setImageURI(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile));
        // A pack with 12 stickers reads "12 Stickers".
        packSizeTextView.setText(stickerPack.stickers.size() + " Stickers");

        addToWhatsappButton.setOnClickListener(new AddToWhatsAppClickListener(this));
        // The title depends on how the screen was reached: true for showUpButton picks the
        // multiple-pack title, otherwise the single-pack one, matching the false that
        // SplashActivity passes for a lone pack.
        if (s() != null) {
            s().c(showUpButton);
            x actionBar = (x) s();
            actionBar.g.setTitle(actionBar.c.getString(showUpButton ?
                    R.string.title_activity_sticker_pack_details_multiple_pack
                    : R.string.title_activity_sticker_pack_details_single_pack));
        }

        adsBannerContainer = findViewById(R.id.linearAdsBanner);
        // A banner is attempted only with a connection and a config whose status is true.
        // add_status picks AdMob for "admob" and Audience Network for "facebook", and any other
        // value leaves the container empty. Each attempt is wrapped so an ad failure is printed
        // and the rest of the screen still works.
        if (Constant.isNetworkAvailable(StickerPackDetailsActivity.this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                    try {
                        setupAdMobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                    try {
                        adView = new AdView(StickerPackDetailsActivity.this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        adsBannerContainer.addView(adView);
                        adView.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Ad views are released before super.onDestroy. Each is null-checked because onCreate creates
     * at most one of them, or none.
     */
    @Override
    public void onDestroy() {
        if (adMobBannerView != null) {
            adMobBannerView.a();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Cancelling the status task here means a result finishing while the screen is paused never
     * reaches onPostExecute and its views.
     */
    @Override
    public void onPause() {
        if (adMobBannerView != null) {
            adMobBannerView.c();
        }
        super.onPause();
        if (loadAddedStatusTask != null && !loadAddedStatusTask.isCancelled()) {
            loadAddedStatusTask.cancel(true);
        }
    }

    /**
     * The added status is checked on every resume rather than once, so a change made while the
     * activity was in the background shows when it returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adMobBannerView != null) {
            adMobBannerView.d();
        }

        loadAddedStatusTask = new LoadAddedStatusTask(this);
        loadAddedStatusTask.execute(stickerPack);
    }

    /**
     * Static, and holding the activity only through a weak reference, so the task itself does not
     * keep a finished activity reachable.
     */
    public static class LoadAddedStatusTask extends AsyncTask<StickerPack, Void, Boolean> {
        public final WeakReference<StickerPackDetailsActivity> activityRef;

        public LoadAddedStatusTask(StickerPackDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * With the activity gone it returns false without a lookup, and onPostExecute then finds
         * no activity either and changes nothing. Otherwise it asks StickerPackLoader using the
         * pack identifier.
         */
        @Override
        public Boolean doInBackground(StickerPack... params) {
            StickerPack stickerPack = params[0];
            boolean isWhitelisted;
            StickerPackDetailsActivity activity = activityRef.get();
            if (activity == null) {
                isWhitelisted = false;
            } else {
                isWhitelisted = StickerPackLoader.isWhitelisted(activity, stickerPack.identifier);
            }
            return isWhitelisted;
        }

        /**
         * True hides the add button and shows the already-added text, and false does the reverse.
         * GONE removes the hidden view from the layout, so only one of the two takes space.
         */
        @Override
        public void onPostExecute(Boolean isWhitelisted) {
            StickerPackDetailsActivity activity = activityRef.get();
            if (activity != null) {
                if (isWhitelisted) {
                    activity.addToWhatsappButton.setVisibility(View.GONE);
                    activity.alreadyAddedText.setVisibility(View.VISIBLE);
                } else {
                    activity.addToWhatsappButton.setVisibility(View.VISIBLE);
                    activity.alreadyAddedText.setVisibility(View.GONE);
                }
            }
        }
    }
}
