/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Not the real SDK: there is no ad
 * server behind it, so no advert ever loads; each load reports its failure through the listener
 * the app passes in.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError adError) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
