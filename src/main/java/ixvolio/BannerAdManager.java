/*
 * Singleton with two banner paths that share one BannerAdListener contract. For type "2", the
 * loaded AdView itself goes to onAdLoaded and the manager keeps nothing. For type "1",
 * loadBannerAd only fetches and stores the NativeAd, and a later showSmallBannerAd renders it, so
 * those two calls must come in that order. Every outcome is reported through the listener rather
 * than by return value.
 */
package ixvolio;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads the banner of a screen. Account type "2" gets a Google Mobile Ads banner view that the
 * caller places itself; account type "1" gets an Audience Network native banner that is kept and
 * drawn by showSmallBannerAd into the caller's 50 dp containers.
 */
public class BannerAdManager {

    private static BannerAdManager instance;
    /** The last native banner that loadBannerAd loaded for account type "1". */
    private NativeAd smallBannerAd;

    /**
     * Told about a banner: onAdLoaded gets its view (null when the manager draws it) and the
     * account type, onAdFailed a message and the account type, onAdClosed the account type.
     */
    public interface BannerAdListener {
        void onAdLoaded(View bannerView, String accountType);

        void onAdFailed(String message, String accountType);

        void onAdClosed(String accountType);
    }

    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    /**
     * Requests the banner for id through the SDK of accountType. Type "2" reports its loaded view
     * in the standard 320 x 50 size, which fits the callers' 50 dp sections whatever addSize
     * says; type "1" keeps the loaded native banner and reports a null view, so the caller shows
     * it with showSmallBannerAd. An empty type or id, another type or a failed request reports
     * failed with the account type. The account number, tag and container are not used.
     */
    public void loadBannerAd(Activity activity, String accountType, String addSize, String id, BannerAdListener listener, String accountNo, String tag, NativeAdLayout nativeAdContainer50) {
        // This failure is reported synchronously, before loadBannerAd returns, whereas SDK results
        // arrive later through their own listeners.
        if (activity == null || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(id)) {
            listener.onAdFailed("No banner ad configured", accountType);
        } else if (accountType.equals("1")) {
            final NativeAd fbAd = new NativeAd(activity, id);
            fbAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // There is one shared slot. A later type "1" load replaces this ad whatever
                    // its id, so showSmallBannerAd draws the most recent load from any screen.
                    smallBannerAd = fbAd;
                    listener.onAdLoaded(null, accountType);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    listener.onAdFailed(adError.getErrorMessage(), accountType);
                }
            });
            fbAd.loadAd();
        } else if (accountType.equals("2")) {
            final AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(id);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The AdView is not attached to any layout here; the listener must add it to
                    // one before it can appear.
                    listener.onAdLoaded(adView, accountType);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    listener.onAdFailed(loadAdError.getMessage(), accountType);
                }

                @Override
                public void onAdClosed() {
                    // Only the Google path reports a close; the native path has no close event
                    // wired to the listener.
                    listener.onAdClosed(accountType);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            listener.onAdFailed("No banner ads for account type " + accountType, accountType);
        }
    }

    /**
     * Draws the native banner that loadBannerAd kept into nativeAdContainer50 and reports loaded
     * with a null view, or reports failed with the account type when the type is not "1" or
     * nothing is kept. The size, placeholder and tag are not used.
     */
    public void showSmallBannerAd(Activity activity, String accountType, String addSize, BannerAdListener listener, NativeAdLayout nativeAdContainer50, FrameLayout adPlaceholder50, String tag) {
        // A null container also takes the failure branch, and the kept ad stays stored for a later
        // call.
        if (activity != null && "1".equals(accountType) && smallBannerAd != null && nativeAdContainer50 != null) {
            // Clearing the container first stops repeated calls from stacking several banners in
            // it.
            nativeAdContainer50.removeAllViews();
            // render builds the view from the SDK's default template. The kept ad is not cleared,
            // so the same ad can be drawn again into another container.
            nativeAdContainer50.addView(NativeAdView.render(activity, smallBannerAd));
            listener.onAdLoaded(null, accountType);
        } else {
            listener.onAdFailed("No small banner loaded", accountType);
        }
    }
}
