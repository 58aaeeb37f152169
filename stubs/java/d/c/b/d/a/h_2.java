package d.c.b.d.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner AdView (an ad service, not rebuilt): a plain view that shows the unit
 * id once b(..) loads. a() destroys, c() pauses, d() resumes.
 */
public class h_2 extends TextView {
    private f_2 adSize;
    private String adUnitId;

    public h_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e_2 request) {
        // No request is made, unlike the SDK; adSize must be set first.
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
        setText("AdMob banner " + adUnitId);
    }

    public void a() {
        setText(null);
    }

    /**
     * Empty here, as is d().
     */
    public void c() {
    }

    public void d() {
    }
}
