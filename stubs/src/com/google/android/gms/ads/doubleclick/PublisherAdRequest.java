/*
 * Stand-in for Google Mobile Ads' doubleclick PublisherAdRequest: an empty request, made only
 * through its Builder, for PublisherAdView.loadAd. It carries nothing because no ad server is
 * asked.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
