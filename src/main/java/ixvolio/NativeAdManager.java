/*
 * Loads native ads into a static map keyed by section index and later renders them. loadNativeAd
 * picks the SDK from the account type, stores the ad on success and notifies the listener.
 * showNativeAd reads the map and attaches a rendered view to the matching container. Loading must
 * come before showing for the same index, and because the map is static, a newer load replaces the
 * older ad for that index on every screen.
 */
package ixvolio;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads native ads for a screen section index and shows them: account type "1" through Audience
 * Network into the NativeAdLayout, "2" through Google Mobile Ads into the FrameLayout. The last
 * loaded ad of each index is kept for every screen.
 */
public class NativeAdManager {

    /**
     * Created lazily by getInstance. The instance holds no state of its own, since the ad map is
     * static.
     */
    private static NativeAdManager instance;
    /** Loaded ads by section index, each a com.facebook.ads.NativeAd or a Google NativeAd. */
    private static final Map<Integer, Object> loadedAds = new HashMap<>();

    /**
     * Told whether a section has an ad to show: onAdLoaded gets the account type, onAdFailed a
     * message, and onAdClosed runs when the SDK reports that the ad was closed.
     */
    public interface NativeAdListener {
        void onAdLoaded(String accountType);

        void onAdFailed(String message);

        void onAdClosed();
    }

    /**
     * synchronized, so two threads calling it first at the same time cannot each create an
     * instance.
     */
    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Shows the ad kept for index in the container of its network and reports loaded, or reports
     * failed when none is kept. The tag is not used.
     */
    public void showNativeAd(Activity activity, String accountType, int index, NativeAdListener listener, NativeAdLayout nativeAdContainer, FrameLayout adPlaceholder, String tag) {
        // A missing index gives null, which fails both instanceof checks and falls through to the
        // failed branch.
        Object ad = loadedAds.get(index);
        // The Audience Network ad is rendered with the SDK's default template. The container is
        // cleared first so repeated shows don't stack views.
        if (activity != null && ad instanceof com.facebook.ads.NativeAd && nativeAdContainer != null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(NativeAdView.render(activity, (com.facebook.ads.NativeAd) ad));
            listener.onAdLoaded(accountType);
        } else if (activity != null && ad instanceof NativeAd && adPlaceholder != null) {
            // Each show builds a fresh Google NativeAdView, and the placeholder is cleared, so
            // only one ad view remains in it.
            com.google.android.gms.ads.nativead.NativeAdView adView = new com.google.android.gms.ads.nativead.NativeAdView(activity);
            adView.setNativeAd((NativeAd) ad);
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);
            listener.onAdLoaded(accountType);
        } else {
            // Also reached when the activity or the container for the kept ad's network is null,
            // not only when no ad is kept.
            listener.onAdFailed("No native ad loaded for index " + index);
        }
    }

    /**
     * Requests a native ad for id through the SDK of accountType and keeps it for index, then
     * reports loaded or failed. An empty type or id, or another type, reports failed. The
     * containers and tag are not used: the caller shows the ad on loaded.
     */
    public void loadNativeAd(Activity activity, String accountType, String id, NativeAdListener listener, int index, NativeAdLayout nativeAdContainer, FrameLayout adPlaceholder, String tag) {
        // Checked before any SDK object is made, so no request goes out with an empty type or id.
        if (activity == null || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(id)) {
            listener.onAdFailed("No native ad configured for index " + index);
        } else if (accountType.equals("1")) {
            // fbAd is final so the callback can store this same object, which showNativeAd later
            // casts back.
            final com.facebook.ads.NativeAd fbAd = new com.facebook.ads.NativeAd(activity, id);
            fbAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Only a successful load replaces the kept ad; after an error the earlier ad
                    // for this index stays.
                    loadedAds.put(index, fbAd);
                    listener.onAdLoaded(accountType);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    listener.onAdFailed(adError.getErrorMessage());
                }
            });
            // The load runs asynchronously; the listener hears back later through the SDK
            // callbacks.
            fbAd.loadAd();
        } else if (accountType.equals("2")) {
            AdLoader adLoader = new AdLoader.Builder(activity, id)
                    .forNativeAd(nativeAd -> {
                        // The Google ad arrives through forNativeAd, not through the AdListener,
                        // and is stored before the caller is told.
                        loadedAds.put(index, nativeAd);
                        listener.onAdLoaded(accountType);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            listener.onAdFailed(loadAdError.getMessage());
                        }

                        // Only this Google path ever calls the listener's onAdClosed.
                        @Override
                        public void onAdClosed() {
                            listener.onAdClosed();
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Any account type other than "1" or "2" ends here without a request.
            listener.onAdFailed("No native ads for account type " + accountType);
        }
    }
}
