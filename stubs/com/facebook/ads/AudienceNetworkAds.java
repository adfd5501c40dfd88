/*
 * Stand-in for Audience Network, the ad service, which no registry here serves. It lets the app
 * run: like the service with no fill, it never has an ad loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here. The real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
