package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Stand-in for Audience Network's NativeAd: loadAd() completes at once with texts for the placement. */
public class NativeAd implements Ad {
    private final String placementId;
    private String advertiserName;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Completes at once with no request, unlike the SDK.
        advertiserName = "Facebook native " + placementId;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    /**
     * Fixed text, unlike the SDK.
     */
    public String getAdBodyText() {
        return "Stand-in ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Empty, so views get no click handling.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
