/*
 * Keeps each ad slot as a JSON string in PrefsHelper under a fixed key and turns it back into an
 * AdvertiseDataModelClass on every read. Writes go through saveValue unchecked. All getters share
 * readSlot, which parses again on each call, so a slot saved later is seen by the next get.
 */
package ixvolio;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;

/**
 * The app's ad slots. SplashscreenActivity saves each entry of the server's ad config as Gson
 * JSON under the slot whose key matches the entry's key. The getters read a slot back; an empty,
 * missing or unreadable slot gives an empty model, never null.
 */
public class AdDataStore {

    /** The interstitial slot. */
    public static final String interstitialKey = "interstitial";
    /** The native slot of index one. */
    public static final String nativeOneKey = "native_one";
    /** The native slot of index two. */
    public static final String nativeTwoKey = "native_two";
    /** The interstitial slot of the home screen's mining and contest actions. */
    public static final String rewardKey = "reward";
    /** The banner slot; its account type is also saved as "AdvertiseType". */
    public static final String bannerKey = "banner";

    /**
     * Stores the string exactly as given. Malformed JSON is not rejected here; it only shows up
     * later, when readSlot returns an empty model.
     */
    public static void saveValue(String key, String json) {
        PrefsHelper.putString(key, json);
    }

    public static AdvertiseDataModelClass getCurrentAd() {
        return readSlot(interstitialKey);
    }

    public static AdvertiseDataModelClass getRewardAd() {
        return readSlot(rewardKey);
    }

    /**
     * The native slot of a section index: ConstantsClass.indexTwo reads nativeTwoKey, any other
     * index nativeOneKey.
     */
    public static AdvertiseDataModelClass getAdByIndex(int index) {
        return readSlot(index == ConstantsClass.indexTwo ? nativeTwoKey : nativeOneKey);
    }

    public static AdvertiseDataModelClass getBannerAdData() {
        return readSlot(bannerKey);
    }

    private static AdvertiseDataModelClass readSlot(String key) {
        AdvertiseDataModelClass model = null;
        try {
            // Gson returns null for null input and throws JsonSyntaxException, a subclass of
            // JsonParseException, for malformed text. Both cases end in the fallback below.
            model = new Gson().fromJson(PrefsHelper.getString(key), AdvertiseDataModelClass.class);
        } catch (JsonParseException e) {
            AppLogger.log("AdDataStore", "Unreadable ad slot " + key + ": " + e.getMessage());
        }
        // Each fallback is a new object, so a caller can change the returned model without
        // affecting the stored slot or other callers.
        return model != null ? model : new AdvertiseDataModelClass();
    }
}
