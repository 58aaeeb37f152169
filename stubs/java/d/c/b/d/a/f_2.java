package d.c.b.d.a;

import android.content.Context;

/** Stand-in for AdMob's AdSize: a(..) gives an anchored adaptive banner size, in dp. */
public class f_2 {
    public final int width;
    public final int height;

    f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static f_2 a(Context context, int width) {
        // Always 50 dp high, unlike the SDK.
        return new f_2(width, 50);
    }
}
