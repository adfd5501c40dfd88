/*
 * Stand-in for Audience Network, the ad service, which no registry here serves. It lets the app
 * run: like the service with no fill, it never has an ad loaded.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
