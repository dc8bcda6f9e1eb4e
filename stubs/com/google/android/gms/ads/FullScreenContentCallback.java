/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Not the real SDK: there is no ad
 * server behind it, so no advert ever loads; each load reports its failure through the listener
 * the app passes in.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdImpression() {}
    public void onAdShowedFullScreenContent() {}
}
