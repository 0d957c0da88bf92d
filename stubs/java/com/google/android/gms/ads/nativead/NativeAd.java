package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad (the SDK is not served here and there is no ad
 * server): what an AdLoader hands to its listener when a request fills, which never happens here.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
