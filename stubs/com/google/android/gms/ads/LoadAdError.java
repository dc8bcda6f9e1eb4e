/*
 * Stand-in for Google Mobile Ads, which no registry here serves. Not the real SDK: there is no ad
 * server behind it, so no advert ever loads; each load reports its failure through the listener
 * the app passes in.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the SDK gives when no advert could be served. */
    static final int ERROR_CODE_NO_FILL = 3;

    private LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No advert: there is no ad server behind this stand-in");
    }
}
