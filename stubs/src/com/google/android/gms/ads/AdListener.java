/*
 * Stand-in for Google Mobile Ads' AdListener: the callbacks an ad view reports to. Each one is
 * empty here, for the app to override. With no ad network here, only onAdFailedToLoad is ever
 * called (by AdView and PublisherAdView, with a no-fill code).
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
