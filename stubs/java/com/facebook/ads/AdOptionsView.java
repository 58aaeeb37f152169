package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for Audience Network's AdOptionsView: a plain "AdChoices" label. */
public class AdOptionsView extends TextView {
    /**
     * Ad and layout are ignored.
     */
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
