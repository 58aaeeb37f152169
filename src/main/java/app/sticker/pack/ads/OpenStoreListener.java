/*
 * Handles the exit dialog's rating button by building a view intent for this app's store page. The
 * Samsung store scheme is used when that store is installed, otherwise the market scheme. If no
 * installed app can handle the chosen intent, the data is replaced with the web page, which a
 * browser can open.
 */
package app.sticker.pack.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.wellelor.christmassticker.utils.Constant;

/**
 * The exit dialog's Rate now button: closes the dialog and opens this app's store page, in Samsung's
 * store when it is installed, else in a store app, else on the web.
 */
public class OpenStoreListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public OpenStoreListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is not left over the screen when the user comes back
        // from the store.
        dialog.dismiss();
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.isSamsungAppsInstalled(activity)
                ? "samsungapps://ProductDetail/" + packageName : "market://details?id=" + packageName));
        if (!Constant.canHandleIntent(intent, activity)) {
            // Only the data changes: the action stays ACTION_VIEW, which browsers handle for an
            // https address.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
