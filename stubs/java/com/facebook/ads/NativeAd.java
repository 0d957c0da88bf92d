package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK's native ad (the SDK is not served here and there is no ad
 * server): every load ends on the main looper in the listener's onError with no fill.
 */
public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener adListener;

    /**
     * The context is ignored in this stub, whereas the SDK uses it to load the ad.
     */
    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final NativeAdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(NativeAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId));
            }
        });
    }
}
