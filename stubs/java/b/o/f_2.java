package b.o;

import android.app.Application;

/** Stand-in for MultiDexApplication: nothing to install on the platforms this app runs on. */
public class f_2 extends Application {
}
