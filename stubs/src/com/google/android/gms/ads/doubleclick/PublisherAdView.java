/*
 * Stand-in for Google Mobile Ads' doubleclick PublisherAdView: a ViewGroup that layouts inflate
 * (as a container the app adds other ad views to) and that the app also makes in code. No ad
 * server is here: it loads through an AdView stand-in, which reports "no fill" to the listener.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends FrameLayout {
    private final AdView adView;

    public PublisherAdView(Context context) {
        this(context, null);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new AdView(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        adView.setAdSize(adSizes[0]);
    }

    public void setAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
    }

    public void loadAd(PublisherAdRequest request) {
        adView.loadAd(null);
    }
}
