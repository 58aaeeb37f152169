/*
 * Satisfies the install referrer client's listener with empty callbacks, so a connection can be
 * started while its result and any disconnect are ignored. The activity argument is not kept.
 */
package app.sticker.pack.ads;

import android.app.Activity;

import com.android.installreferrer.api.InstallReferrerStateListener;

/** The install referrer connection's listener; the app does nothing with the referrer. */
public class EmptyActivityListener implements InstallReferrerStateListener {
    public EmptyActivityListener(Activity activity) {
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
