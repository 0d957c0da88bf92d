package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's interstitial listener (the SDK is not served here and
 * there is no ad server): the load result, and the close of a shown interstitial.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDismissed(Ad ad);
}
