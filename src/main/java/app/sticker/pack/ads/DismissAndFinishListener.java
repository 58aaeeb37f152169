/*
 * Closes the exit dialog first and then the activity that showed it, so the dialog is gone before
 * the window that holds it is destroyed.
 */
package app.sticker.pack.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The exit dialog's Exit button: closes the dialog and the screen. */
public class DismissAndFinishListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public DismissAndFinishListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
