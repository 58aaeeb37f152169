package d.c.b.d.a.z;

/** Stand-in for AdMob's NativeAd (an ad service, not rebuilt): a loaded ad for one unit id. */
public class b_2 {
    private final String adUnitId;

    public b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "AdMob native " + adUnitId;
    }

    /**
     * Fixed texts, unlike the SDK.
     */
    public String getBody() {
        return "Stand-in ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
