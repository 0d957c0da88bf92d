package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's start-up (the SDK is not served here and there is no ad
 * server): starting it does nothing, so every ad request later ends without fill.
 */
public class AudienceNetworkAds {

    /**
     * This is empty in this stub, whereas the SDK's initialize starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
