package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network SDK's native ad template (the SDK is not served here and there
 * is no ad server): renders a native ad into a view for a NativeAdLayout.
 */
public class NativeAdView {

    /**
     * Returns only an empty FrameLayout tagged with the ad, whereas the SDK renders the ad's
     * template.
     */
    public static View render(Context context, NativeAd nativeAd) {
        FrameLayout view = new FrameLayout(context);
        view.setTag(nativeAd);
        return view;
    }
}
