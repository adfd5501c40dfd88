/*
 * Stand-in for Audience Network, the ad service, which no registry here serves. It lets the app
 * run: like the service with no fill, it never has an ad loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /**
     * Never reached here, since no NativeAd is ever loaded.
     */
    public static View render(Context context, NativeAd nativeAd) {
        // An empty view here. The real one builds the ad's template view.
        return new View(context);
    }
}
