package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Audience Network's banner AdView: a plain view that shows the placement once loaded. */
public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        // Makes no request, unlike the SDK; only the placement text shows.
        setText("Facebook banner " + placementId);
    }

    public void destroy() {
        setText(null);
    }
}
