/*
 * Stand-in for Google Mobile Ads' AdView: a banner view made in code. No ad network is here, so
 * loadAd never shows an ad: it reports "no fill" to the listener, posted to the main thread so
 * that it arrives after loadAd has returned. The listener is read when the report is delivered,
 * because the app sets it after calling loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    /** The error code for "the request succeeded but no ad was filled". */
    private static final int NO_FILL = 3;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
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
