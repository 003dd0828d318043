/*
 * Stand-in for Google Mobile Ads' AdRequest: an empty request, made only through its Builder,
 * for AdView.loadAd. It carries nothing because no ad network is asked.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
