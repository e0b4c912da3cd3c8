// Stand-in for the facebook audience network SDK: a native ad. It loads at once, with the few texts its
// row shows, and reports that to its listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdvertiserName() {
        return "Sponsored";
    }

    public String getAdBodyText() {
        return "Test ad of placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }
}
