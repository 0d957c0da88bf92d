package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's load error (the SDK is not served here and there is no
 * ad server): why an ad request failed.
 */
public class LoadAdError extends AdError {

    /** The SDK's code for a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every request ends in here. */
    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId, "com.google.android.gms.ads");
    }
}
