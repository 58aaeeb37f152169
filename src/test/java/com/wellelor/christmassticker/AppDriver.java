/*
 * Test helper that runs the app's screens under Robolectric, which records started activities but
 * does not launch them. startSplash clears the app's static ad state, builds SplashActivity and
 * waits until it moves on. Callers pass each returned activity to openNext, which builds the
 * screen that activity started last and waits for that screen's background task. Waiting idles the
 * main looper with short sleeps, which gives work off the main thread time to post its result.
 */
package com.wellelor.christmassticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.wellelor.christmassticker.activity.SplashActivity;
import com.wellelor.christmassticker.activity.StickerPackDetailsActivity;
import com.wellelor.christmassticker.activity.StickerPackListActivity;
import com.wellelor.christmassticker.utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does under Robolectric and follows it from screen to screen. */
final class AppDriver {
    private AppDriver() {
    }

    /** Idles the main looper until done holds, for at most 10 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The wait gives up silently after 10 s instead of throwing. A step that never completes
        // therefore shows up as a failed assertion afterwards.
        long deadline = System.currentTimeMillis() + 10_000;
        // Because this is a do-while, the looper is idled and the condition checked at least once,
        // even if the deadline has already passed.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The sleep lets off-main-thread work progress and post its result before the next
            // idle.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
    }

    static boolean finished(AsyncTask<?, ?, ?> task) {
        // A null task counts as not finished, so an activity that has not created its task yet
        // keeps the wait going.
        return task != null && task.getStatus() == AsyncTask.Status.FINISHED;
    }

    /**
     * Sets both Wi-Fi and mobile to DISCONNECTED, so code that asks the ConnectivityManager about
     * either type sees no connection.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Starts the splash in a new process state and waits until it opens a screen, shows a dialog or ends its load. */
    static SplashActivity startSplash() throws InterruptedException {
        // These statics outlive any activity, so without clearing them a second start in the same
        // test would reuse the previous config and ads.
        Constant.adsModel = null;
        Constant.admobNativeAd = null;
        Constant.facebookAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait ends at the first of three: a started screen, a finished fetch task, or a
        // showing alert such as the update or policy prompt. An alert dismissed during an earlier
        // start no longer counts, because it is not showing.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || finished(splash.fetchTask)
                || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return splash;
    }

    /** Opens the screen that the activity started last, and waits for its added-status check. */
    static Activity openNext(Activity from) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each start is opened at most
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // A null result means the activity started nothing; RunApp uses this to decide whether
            // to tap or stop.
            return null;
        }
        // Any started screen other than the list is treated as the details screen.
        if (intent.getComponent().getClassName().equals(StickerPackListActivity.class.getName())) {
            StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, intent).setup().get();
            // The list waits on loadTask, while the details screen waits on loadAddedStatusTask.
            idleUntil(() -> finished(list.loadTask));
            return list;
        }
        StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup().get();
        idleUntil(() -> finished(details.loadAddedStatusTask));
        return details;
    }
}
