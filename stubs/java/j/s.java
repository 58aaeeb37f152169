package j;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Retrofit's Android platform: b tells Java 8 support, a() posts to the main thread. */
public class s {
    public static final s a = new s();
    public final boolean b = Build.VERSION.SDK_INT >= 24;

    public Executor a() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
