package b.b.c;

import android.app.ActionBar;
import android.content.Context;

/** Stand-in for AppCompat's action bar: g is the bar that shows the title, c its context. */
public class x {
    public final ActionBar g;
    public final Context c;

    public x(Context context, ActionBar bar) {
        c = context;
        g = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void c(boolean showHomeAsUp) {
        g.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
