package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's ad type (the SDK is not served here and there is no ad
 * server): what the SDK hands back to a listener.
 */
public interface Ad {
}
