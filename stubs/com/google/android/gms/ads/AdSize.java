// Stand-in: Google Mobile Ads / Firebase are not served here. Only the members app.ads calls; no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Sizes in dp; the stand-in answers the smallest anchored banner height, 50. */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
