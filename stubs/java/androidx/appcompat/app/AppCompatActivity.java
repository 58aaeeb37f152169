/*
 * Extends Activity directly, not FragmentActivity as AppCompat does.
 */
package androidx.appcompat.app;

import android.app.Activity;

import b.b.c.x;

/** Stand-in for AppCompat's activity: s() gives the support action bar over the framework one. */
public class AppCompatActivity extends Activity {
    public x s() {
        return getActionBar() == null ? null : new x(this, getActionBar());
    }
}
