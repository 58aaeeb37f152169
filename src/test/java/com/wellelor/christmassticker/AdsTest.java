/*
 * Drives the app against a MockWebServer on the port named by the ads.base.url system property, so
 * the app's ads request lands here. Each test queues a JSON reply of the form
 * {"status":…,"data":{…}} and then follows the app through AppDriver. The reply decides what
 * appears: the update prompt, the first-run policy dialog, or one network's banner, interstitial
 * and exit-dialog native ad. The tests expect each ad's text to carry the unit id the config sent
 * for that slot.
 */
package com.wellelor.christmassticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellelor.christmassticker.activity.SplashActivity;
import com.wellelor.christmassticker.activity.StickerPackListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.URI;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The ads config from a server on this machine, and the ads it turns on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String PACKAGE = "com.wellelor.christmassticker";
    /**
     * The unit ids a/1, a/2 and a/3 differ per slot, so each assertion below proves that its slot
     * read its own key.
     */
    private static final String ADMOB = "\"add_status\":\"admob\",\"admob_add_banner\":\"a/1\",\"admob_full_screen\":\"a/2\",\"admob_native\":\"a/3\"";
    /**
     * The same shape for Facebook, where f_1, f_2 and f_3 tie the banner, interstitial and native
     * ad to their keys.
     */
    private static final String FACEBOOK = "\"add_status\":\"facebook\",\"fb_add_banner\":\"f_1\",\"fb_full_screen\":\"f_2\",\"fb_native\":\"f_3\"";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new AdsTest for each test, so each test gets its own server, which stopServer
     * closes to free the port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // The port must be the one the app reads from ads.base.url, since the app chooses where to
        // connect. A URL without an explicit port gives -1, and start then throws.
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(System.getProperty("ads.base.url")).getPort());
    }

    @After
    public void stopServer() throws Exception {
        // Runs after every test, including one that failed, so the next test can bind the same
        // port.
        server.close();
    }

    private SplashActivity start(int code, boolean status, String data) throws Exception {
        // Queues exactly one reply, so every start needs its own call. status and data are spliced
        // into the JSON unescaped, so data must be a comma-separated field list or empty, as in
        // the 500 case.
        server.enqueue(new MockResponse().setResponseCode(code).setBody("{\"status\":" + status + ",\"data\":{" + data + "}}"));
        return AppDriver.startSplash();
    }

    private StickerPackListActivity startList(boolean status, String data) throws Exception {
        // Adds app_version 1 and a policy link so the splash goes on to the list. A reply of 2
        // brings the update prompt instead, as the next test shows, and the cast then receives
        // openNext's null.
        return (StickerPackListActivity) AppDriver.openNext(start(200, status, data + ",\"app_version\":1,\"privacy_policy_link\":\"https://example.com/p\""));
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts on
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the dialog has no view with that id, so a missing ad slot fails the test
        // rather than passing unnoticed.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void configAtTheAppsVersionOpensTheListAndTheFirstRunShowsThePolicyOnce() throws Exception {
        startList(true, "\"add_status\":\"none\"");
        // The config is requested with only the package name in the query; takeRequest returns the
        // first request the server received.
        assertEquals("/ads?package_name=" + PACKAGE, server.takeRequest().getPath());
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // The policy alert's view is a WebView that loads the privacy_policy_link from the config.
        assertEquals("https://example.com/p", shadowOf((WebView) shadowOf(policy).getView()).getLastLoadedUrl());
        click(policy.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(policy.isShowing());
        // Accepting stores isFirstRun=false under PREFERENCE, and that stored value is what keeps
        // the second start below from showing the dialog. The default true stands for a fresh
        // install.
        assertFalse(context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        // Every dialog shown so far is counted first. An unchanged count after the second start
        // means that start showed none.
        int shown = ShadowDialog.getShownDialogs().size();
        startList(true, "\"add_status\":\"none\"");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newerVersionOrAFailedFetchAsksForAnUpdate() throws Exception {
        SplashActivity splash = start(200, true, "\"app_version\":2");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt cannot be cancelled by back or an outside tap, so only its buttons close it.
        assertFalse(shadowOf(update).isCancelable());
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        // A 500 reply counts as a failed fetch and brings the same prompt. Its negative button
        // finishes the splash without starting anything.
        splash = start(500, true, "");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // With the server down the connection itself fails, and the prompt must still be showing
        // afterwards.
        server.shutdown();
        AppDriver.startSplash();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void admobConfigShowsItsBannerInterstitialAndNativeAd() throws Exception {
        StickerPackListActivity list = startList(true, ADMOB);
        // The banner container holds the ad view as its first child.
        assertEquals("AdMob banner a/1", ((TextView) ((ViewGroup) list.findViewById(R.id.linearAdsBanner)).getChildAt(0)).getText());
        assertNotNull(list.admobInterstitialAd);
        // The interstitial appears as the latest alert dialog, and its message names unit a/2.
        assertEquals("AdMob interstitial a/2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Back does not finish at once; it opens the exit dialog, which carries the native ad.
        list.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.exit), text(exit, R.id.textTitle));
        assertEquals("AdMob native a/3", text(exit, R.id.ad_headline));
        // The positive button both dismisses the exit dialog and finishes the list.
        click(exit.findViewById(R.id.btnPositive));
        assertFalse(exit.isShowing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void facebookConfigShowsItsAdsAndRateNowOpensTheStore() throws Exception {
        StickerPackListActivity list = startList(true, FACEBOOK);
        assertEquals("Facebook banner f_1", ((TextView) ((ViewGroup) list.findViewById(R.id.linearAdsBanner)).getChildAt(0)).getText());
        assertEquals("Facebook interstitial f_2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        list.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The Facebook native ad fills another layout, so it is read through tvAdTitle rather than
        // ad_headline.
        assertEquals("Facebook native f_3", text(exit, R.id.tvAdTitle));
        // The negative button is the rate action: it dismisses the dialog and opens a store page.
        click(exit.findViewById(R.id.btnNegative));
        assertFalse(exit.isShowing());
        // With no other store installed, the Play Store page is the one opened.
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(list).getNextStartedActivity().getDataString());

        // Installing the Samsung store package and registering an activity for its product link
        // makes that link resolvable. The next rate tap must then prefer it over the Play link.
        PackageInfo samsungStore = new PackageInfo();
        samsungStore.packageName = "com.sec.android.app.samsungapps";
        shadowOf(context.getPackageManager()).installPackage(samsungStore);
        ResolveInfo storePage = new ResolveInfo();
        storePage.activityInfo = new ActivityInfo();
        storePage.activityInfo.packageName = samsungStore.packageName;
        storePage.activityInfo.name = "ProductDetail";
        String samsungPage = "samsungapps://ProductDetail/" + PACKAGE;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(samsungPage)), storePage);
        // Back opens a fresh exit dialog, because the first one was dismissed.
        list.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative));
        assertEquals(samsungPage, shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void statusOffShowsNoAds() throws Exception {
        // status false carries the same AdMob ids, yet the list must show no banner child, create
        // no interstitial, and leave the exit dialog's banner slot empty.
        StickerPackListActivity list = startList(false, ADMOB);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.linearAdsBanner)).getChildCount());
        assertNull(list.admobInterstitialAd);
        list.onBackPressed();
        assertEquals(0, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner)).getChildCount());
    }
}
