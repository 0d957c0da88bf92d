/*
 * Holds app-wide static state: string key names, small numeric and text values, and the shared
 * image-loading objects. The static initializer loads the native "api_keys" library when the class
 * is first initialized, and the five native getters depend on that load. If it fails, class
 * initialization fails. Every field here is a mutable static rather than final, so any
 * reassignment is seen by all readers. initImageOptions must run before imageLoader or
 * imageOptions are read, because both start null.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common;

import android.app.Activity;

import ixvolio.HomeDetailsEventManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConstantsClass {


    static {
        // Runs once, on first use of the class; without it every native getter below would throw
        // UnsatisfiedLinkError when called.
        System.loadLibrary("api_keys");
    }

    /**
     * The value comes from the native library on every call; nothing on the Java side caches it.
     */
    public static native String getBaseUrl();

    public static native String getBaseUrlAd();

    public static native String getHeaderKey();

    public static native String getBansiKey();

    public static native String getSocketUrl();

    /**
     * These three are ordinary non-final statics, so code elsewhere can overwrite them at runtime.
     */
    public static String appIdentifier = "YOUR_API_KEY";
    public static String brandName = "Sample Apps Ltd";
    public static String appUrl = "https://link.example/app";
    /**
     * Null until initImageOptions assigns the singleton instance.
     */
    public static ImageLoader imageLoader;
    /**
     * Not assigned by any code in this class, so it stays null unless set from outside.
     */
    public static HomeDetailsEventManager eventManager;
    public static DisplayImageOptions imageOptions;
    /**
     * Sets imageLoader and imageOptions only; eventManager is left unchanged. The same placeholder
     * is used as the image while loading, for an empty URI and on failure.
     */
    public static void initImageOptions(Activity activity, int placeholderRes) {
        imageLoader = ImageLoader.getInstance();
        // Loaded images are cached both in memory and on disk, and are rotated according to their
        // EXIF orientation data.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .build();
    }


    /**
     * Starts at 0 and is not updated here; any device version check must assign it first.
     */
    public static int androidVersion = 0;
    public static int indexOne = 1;
    public static int indexTwo = 2;
    public static String valueZeroText = "0";

    public static int secondaryIndex = 0;
    public static String valueOneText = "1";
    public static int rotationIndex = 1;
    public static String valueTwo = "2";
    public static String valueThree = "3";
    public static int defaultCode = 5420;
    public static Boolean enabledFlag = true;
    /**
     * Key names from here down are plain strings; changing one changes the key for every reader
     * and writer that uses the field.
     */
    public static String pollfishRewardKey = "PollFish_Reward_Value";
    public static String pollfishCompleteKey = "Complete_Pollfish";
    public static String buttonClickKey = "ButtonClick";

    public static String adDialogKey = "is_ad_dialog";
    public static String adDialogTimeKey = "ad_dialog_time";
    public static String rateDialogKey = "is_rate_dialog";
    public static String userDialogKey = "is_user_dialog";
    public static String userDialogUrlKey = "user_dialog_url";
    public static String userDialogTextKey = "user_dialog_text";
    public static String userDialogButtonKey = "usr_dialog_btn";
    public static String rateTextKey = "rate_text";
    public static String playStoreKey = "is_play_store";
    public static String userDialogImageKey = "user_dialog_img";
    public static String userDialogUpdateTextKey = "user_dialog_update_text";

    public static String appVersionCodeKey = "app_version_code";
    public static String googleIdKey = "google_id";
    public static String advertiseAvailableKey = "is_advertise_available";
    public static String perHourMiningKey = "PER_HOUR_MINING";
    public static String fromExitKey = "FROM_EXIT";

}
