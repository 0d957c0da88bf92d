/*
 * Singleton that pairs preloadAd and showAd by ad id. preloadAd starts a request, and the
 * request's success callback stores the ad in loadedAds; showAd then takes the ad out, registers
 * the caller's close step in shownAds and shows it. Both SDKs' dismiss and show-failure paths go
 * through closeShownAd, which removes the close step before running it, so no path can call an
 * AdCallback twice. Both maps are plain HashMaps, written by callers and by SDK callbacks alike.
 */
package ixvolio;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads and shows interstitial ads: account type "1" through Audience Network, "2" through
 * Google Mobile Ads. A loaded ad is held under its ad id until it is shown once.
 */
public class AdDisplayManager {

    private static AdDisplayManager instance;
    /** Loaded ads by ad id, each a com.facebook.ads.InterstitialAd or a Google InterstitialAd. */
    private final Map<String, Object> loadedAds = new HashMap<>();
    /** The close step of each ad on screen, run once when it is dismissed. */
    private final Map<Object, Runnable> shownAds = new HashMap<>();

    /**
     * Called once per showAd: when the ad is closed, or at once when no ad could be shown. It gets
     * the account type.
     */
    public interface AdCallback {
        void onAdClosed(String accountType);
    }

    public static synchronized AdDisplayManager getInstance() {
        if (instance == null) {
            instance = new AdDisplayManager();
        }
        return instance;
    }

    /**
     * Requests an interstitial for id through the SDK of accountType, unless the type or id is
     * empty or an ad for id is already held. A failed request only leaves nothing to show. The
     * account number, flag and tag are not used.
     */
    public void preloadAd(Activity activity, String accountType, String id, String accountNo, boolean isPreload, String tag) {
        // An id counts as held only once its load succeeds. A second preloadAd made while the
        // first request is still pending therefore sends another request, and after a failed load
        // the id is free to be tried again.
        if (activity == null || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(id) || loadedAds.containsKey(id)) {
            return;
        }
        if (accountType.equals("1")) {
            final com.facebook.ads.InterstitialAd fbAd = new com.facebook.ads.InterstitialAd(activity, id);
            fbAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // This is the only place a loaded Audience Network ad is stored, so showAd
                    // finds it only after this callback has run.
                    loadedAds.put(id, fbAd);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AppLogger.log("AdDisplayManager", "Interstitial " + id + " failed: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    closeShownAd(fbAd);
                }
            });
            fbAd.loadAd();
        } else if (accountType.equals("2")) {
            // No show callbacks are set at load time. showAd attaches them once it has the
            // caller's AdCallback to tie the closing to.
            InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    loadedAds.put(id, interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AppLogger.log("AdDisplayManager", "Interstitial " + id + " failed: " + loadAdError.getMessage());
                }
            });
        }
    }

    /**
     * Shows the ad held for id and calls callback once it is closed. The callback runs at once
     * when the type or id is empty, nothing is held for id or showing fails. The account number,
     * flags and tag are not used.
     */
    public void showAd(Activity activity, String accountType, String id, String accountNo, AdCallback callback, boolean isShow, boolean isCallBack, String tag) {
        // Removing the ad means each loaded ad is shown at most once, so the next showing of the
        // same id needs a new preloadAd. If the activity or type is missing, the removed ad is
        // dropped rather than put back.
        final Object ad = TextUtils.isEmpty(id) ? null : loadedAds.remove(id);
        if (activity == null || TextUtils.isEmpty(accountType) || ad == null) {
            callback.onAdClosed(accountType);
            return;
        }
        // The close step is registered before showing, so a dismissal or failure that the SDK
        // reports straight away still finds it.
        shownAds.put(ad, () -> callback.onAdClosed(accountType));
        if (ad instanceof com.facebook.ads.InterstitialAd) {
            // show() returns false when the Audience Network ad cannot be displayed; closing it
            // here runs the callback at once.
            if (!((com.facebook.ads.InterstitialAd) ad).show()) {
                closeShownAd(ad);
            }
        } else {
            // Anything that is not an Audience Network ad must be a Google InterstitialAd, since
            // preloadAd stores only these two types.
            InterstitialAd googleAd = (InterstitialAd) ad;
            googleAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    closeShownAd(ad);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    closeShownAd(ad);
                }
            });
            googleAd.show(activity);
        }
    }

    private void closeShownAd(Object ad) {
        // Because the close step is removed before it runs, a second report for the same ad, such
        // as a dismiss after a show failure, finds nothing and does nothing.
        Runnable close = shownAds.remove(ad);
        if (close != null) {
            close.run();
        }
    }
}
