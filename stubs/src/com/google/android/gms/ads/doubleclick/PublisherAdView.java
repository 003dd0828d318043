/*
 * Stand-in for Google Mobile Ads' doubleclick PublisherAdView: a ViewGroup that layouts inflate
 * (as a container the app adds other ad views to) and that the app also makes in code. No ad
 * server is here, so loadAd never shows an ad: it reports "no fill" to the listener, posted to the
 * main thread so that it arrives after loadAd has returned. The listener is read when the report
 * is delivered, because the app sets it after calling loadAd.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    /** The error code for "the request succeeded but no ad was filled". */
    private static final int NO_FILL = 3;

    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
