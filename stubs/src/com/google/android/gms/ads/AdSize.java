/*
 * Stand-in for Google Mobile Ads' AdSize: a requested banner size in dp. No ad is ever shown
 * here, so the size is only recorded.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** A banner as wide as the screen with a height picked for it; -1 and -2 mark those. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
