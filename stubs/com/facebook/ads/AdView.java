/*
 * Stand-in for Audience Network, the ad service, which no registry here serves. It lets the app
 * run: like the service with no fill, it never has an ad loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The banner: an empty view, since no ad is ever loaded into it.
 */
public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here. The real AdView requests a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
