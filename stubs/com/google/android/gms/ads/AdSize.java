/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Not the real SDK: there is no ad
 * server behind it, so no advert ever loads; each load reports its failure through the listener
 * the app passes in.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * An anchored adaptive banner: adWidth wide, its height 15% of the screen height (at most 90,
     * at least 50) and no more than the width's reference banner scaled to adWidth.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int adWidth) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics == null || context.getResources().getConfiguration() == null) return INVALID;
        int heightDp = Math.round(metrics.heightPixels / metrics.density);
        int adaptiveHeight = Math.min(90, Math.round(heightDp * 0.15f));
        int scaled;
        if (adWidth > 655) scaled = Math.round(adWidth / 728f * 90f);
        else if (adWidth > 632) scaled = 81;
        else if (adWidth > 526) scaled = Math.round(adWidth / 468f * 60f);
        else if (adWidth > 432) scaled = 68;
        else scaled = Math.round(adWidth / 320f * 50f);
        return new AdSize(adWidth, Math.max(Math.min(scaled, adaptiveHeight), 50));
    }
}
