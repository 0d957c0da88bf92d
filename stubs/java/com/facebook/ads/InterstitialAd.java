package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK's interstitial ad (the SDK is not served here and there is
 * no ad server): every load ends on the main looper in the listener's onError with no fill, so
 * nothing is ever loaded or shown.
 */
public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;

    /**
     * The context is ignored in this stub, whereas the SDK uses it to load and show the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final InterstitialAdListener listener = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId));
            }
        });
    }

    /** Returns whether the ad went on screen: only a loaded ad can, and none loads here. */
    public boolean show() {
        return false;
    }
}
