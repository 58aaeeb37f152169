/*
 * Gives the list and details screens two shared services. Each time a screen is created it asks
 * for a native ad for the exit dialog, and keeps at most one ad per network in static fields of
 * Constant so that later screens reuse it. populateNativeAdView copies that ad's texts into a
 * layout. addStickerPackToWhatsApp sends WhatsApp's enable-pack intent to the first installed
 * WhatsApp package and names this app's sticker provider, so WhatsApp can read the pack back
 * through it.
 */
package app.sticker.pack.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.wellelor.christmassticker.R;
import com.wellelor.christmassticker.model.AdsDataModel;
import com.wellelor.christmassticker.utils.Constant;

import app.sticker.pack.stickers.StickerContentProvider;
import app.sticker.pack.stickers.StickerPackLoader;
import d.c.b.d.a.e_2;
import d.c.b.d.a.z.b_2;

/** Base of the list and details screens: the exit dialog's native ad and adding a pack to WhatsApp. */
public class BaseAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every screen creation, but loadNativeAd returns early once an ad of the
        // chosen network is held.
        loadNativeAd();
    }

    /** Loads the native ad once per process, from the network chosen by add_status. */
    private void loadNativeAd() {
        // No ad is requested without a network, without a fetched config, or when the config's
        // status is off. adsModel is null when the splash's request failed, so that check must
        // come before getDataModel.
        if (!Constant.isNetworkAvailable(this) || Constant.adsModel == null || !Constant.adsModel.isStatus()) {
            return;
        }
        AdsDataModel data = Constant.adsModel.getDataModel();
        // add_status picks the network, and any other value loads nothing. The null check keeps
        // the first ad for the life of the process.
        if ("admob".equals(data.getAdd_status()) && Constant.admobNativeAd == null) {
            // The application context keeps the ad held for the whole process from referring to
            // this screen.
            new AdLoader.Builder(getApplicationContext(), data.getAdmob_native())
                    .forNativeAd(nativeAd -> Constant.admobNativeAd = nativeAd)
                    .build().loadAd(new e_2(new e_2.a_2()));
        } else if ("facebook".equals(data.getAdd_status()) && Constant.facebookAd == null) {
            NativeAd nativeAd = new NativeAd(getApplicationContext(), data.getFb_native());
            nativeAd.loadAd();
            // The ad is stored as soon as loadAd starts, so the null check above stops a second
            // request while this one is still loading.
            Constant.facebookAd = nativeAd;
        }
    }

    /**
     * Copies getHeadline, getBody and getCallToAction into the ad_headline, ad_body and
     * ad_call_to_action views, which the layout must contain, then passes nativeAd to setNativeAd.
     */
    public void populateNativeAdView(b_2 nativeAd, NativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    /** Sends WhatsApp's add-pack intent to the installed WhatsApp, or tells the user there is none. */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        // WhatsApp receives three extras: the pack id, the authority of this app's provider
        // (through which it fetches the pack), and the name it shows the user.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPackName);
        // WhatsApp is tried first, then WhatsApp Business, and only an installed and enabled
        // package is used.
        for (String whatsAppPackage : StickerPackLoader.WHATSAPP_PACKAGES) {
            if (StickerPackLoader.isInstalled(this, whatsAppPackage)) {
                intent.setPackage(whatsAppPackage);
                try {
                    // The reply comes back to this activity's onActivityResult with request code
                    // 200.
                    startActivityForResult(intent, 200);
                    return;
                } catch (ActivityNotFoundException e) {
                    // If the installed package has no activity for the action, the loop stops and
                    // the toast is shown. The other package is not tried.
                    break;
                }
            }
        }
        // Reached when neither package is installed, or when the chosen one refused the intent.
        Toast.makeText(this, R.string.whatsapp_not_installed, Toast.LENGTH_LONG).show();
    }
}
