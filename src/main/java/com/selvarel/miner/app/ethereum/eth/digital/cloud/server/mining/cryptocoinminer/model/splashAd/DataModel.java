/*
 * Models an ad configuration payload wrapped in a top-level data object, where AdsData groups an
 * Admob list, a Facebook list and an AdvertiseType with two numeric switches. Each network list
 * holds an interstitial list and a banner list, and each entry in them carries only an id string.
 * The Admob and Facebook branches use separate but identically shaped element classes, so the same
 * JSON layout parses into either. The nested classes are inner, not static, so each instance keeps
 * a hidden reference to an enclosing DataModel.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataModel implements Serializable {

    /**
     * This is null when the JSON has no data key, so every lookup through getData() must check it
     * before descending.
     */
    @SerializedName("data")
    @Expose
    private AdsData data;

    public AdsData getData() {
        return data;
    }

    public void setData(AdsData data) {
        this.data = data;
    }

    /**
     * Each of the four single-id classes maps only the JSON key id, and Gson ignores any other
     * keys in an entry.
     */
    public class AdmobBanner implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
    public class AdmobInterstial implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }


    /**
     * The lists start null and stay null if their key is missing, while an empty JSON array gives
     * an empty list, so null and empty mean different things to callers.
     */
    public class AdmobList implements Serializable {

        /**
         * The JSON key is spelled interstial_list and must match exactly.
         */
        @SerializedName("interstial_list")
        @Expose
        private List<AdmobInterstial> interstialList = null;
        @SerializedName("banner_list")
        @Expose
        private List<AdmobBanner> bannerList = null;

        public List<AdmobBanner> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<AdmobBanner> bannerList) {
            this.bannerList = bannerList;
        }

        public List<AdmobInterstial> getInterstialList() {
            return interstialList;
        }

        public void setInterstialList(List<AdmobInterstial> interstialList) {
            this.interstialList = interstialList;
        }

    }

    public class AdsData implements Serializable {

        @SerializedName("admob_list")
        @Expose
        private AdmobList admobList;
        @SerializedName("facebook_list")
        @Expose
        private FacebookList facebookList;
        @SerializedName("advertise_type")
        @Expose
        private AdvertiseType advertiseType;

        public AdmobList getAdmobList() {
            return admobList;
        }

        public void setAdmobList(AdmobList admobList) {
            this.admobList = admobList;
        }

        public AdvertiseType getAdvertiseType() {
            return advertiseType;
        }

        public void setAdvertiseType(AdvertiseType advertiseType) {
            this.advertiseType = advertiseType;
        }

        public FacebookList getFacebookList() {
            return facebookList;
        }

        public void setFacebookList(FacebookList facebookList) {
            this.facebookList = facebookList;
        }

    }

    /**
     * These switches are Long objects read from JSON numbers; compare them with a value such as 1L
     * through equals, or unbox them only after a null check, because a missing key gives null.
     */
    public class AdvertiseType implements Serializable {

        @SerializedName("is_google_admob")
        @Expose
        private Long isGoogleAdmob;
        @SerializedName("is_facebook_available")
        @Expose
        private Long isFacebookAvailable;

        public Long getIsFacebookAvailable() {
            return isFacebookAvailable;
        }

        public void setIsFacebookAvailable(Long isFacebookAvailable) {
            this.isFacebookAvailable = isFacebookAvailable;
        }

        public Long getIsGoogleAdmob() {
            return isGoogleAdmob;
        }

        public void setIsGoogleAdmob(Long isGoogleAdmob) {
            this.isGoogleAdmob = isGoogleAdmob;
        }

    }


    public class Banner implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
    public class Interstial implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
    /**
     * Mirrors AdmobList with its own Interstial and Banner element types, so code written for one
     * list type cannot take the other without conversion.
     */
    public class FacebookList implements Serializable {

        @SerializedName("interstial_list")
        @Expose
        private List<Interstial> interstialList = null;
        @SerializedName("banner_list")
        @Expose
        private List<Banner> bannerList = null;

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public List<Interstial> getInterstialList() {
            return interstialList;
        }

        public void setInterstialList(List<Interstial> interstialList) {
            this.interstialList = interstialList;
        }

    }

}
