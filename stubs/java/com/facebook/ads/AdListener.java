package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's ad listener (the SDK is not served here and there is no
 * ad server): the load result of an ad.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
