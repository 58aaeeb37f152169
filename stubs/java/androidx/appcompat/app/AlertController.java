/*
 * Holds fields only: nothing here applies them to a dialog, unlike AppCompat.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertController; b_2 holds the dialog's parameters. */
public class AlertController {
    public static class b_2 {
        /** title */
        public CharSequence d;
        /** message */
        public CharSequence f;
        /** positive button text and listener */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** negative button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** cancelable */
        public boolean m = true;
    }
}
