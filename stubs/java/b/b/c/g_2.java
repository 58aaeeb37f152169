package b.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Stand-in for AppCompat's AlertDialog on the framework's; a_2 is its Builder. */
public class g_2 extends AlertDialog {
    g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** create */
        public g_2 a() {
            // Unlike AppCompat, only title, message, cancelable and two buttons are applied.
            g_2 dialog = new g_2(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setCancelable(a.m);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
