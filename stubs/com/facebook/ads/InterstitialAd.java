/*
 * Stand-in for Audience Network, the ad service, which no registry here serves. It lets the app
 * run: like the service with no fill, it never has an ad loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    /**
     * Always false here. The real one is true after a load fills.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
