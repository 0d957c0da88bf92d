package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's native ad listener (the SDK is not served here and there
 * is no ad server): the load result of a native ad.
 */
public interface NativeAdListener extends AdListener {
}
