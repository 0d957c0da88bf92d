package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's start-up status (see MobileAds). The app reads none of
 * it, so it carries nothing.
 */
public interface InitializationStatus {
}
