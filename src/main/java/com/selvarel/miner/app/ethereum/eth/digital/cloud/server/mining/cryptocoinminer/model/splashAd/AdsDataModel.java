/*
 * Gson target for the server's ad configuration. The root holds an AdMob unit list, a Facebook
 * unit list and an AdvertiseType with one availability flag per network, and each list splits its
 * unit ids into interstitial and banner entries. Every field carries both SerializedName and
 * Expose, so Gson reads it whether or not it is set to skip fields without Expose. The setters
 * only replace references and do no copying or checks.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the ad configuration: unit lists per network plus flags for which network is offered.
 * Any of the three objects is null when its key is absent.
 */
public class AdsDataModel implements Serializable {

    @SerializedName("admob_list")
    @Expose
    private AdmobList admobList;
    /**
     * The flags are independent of the lists: a network can have units listed while its flag is 0
     * or missing, so callers have to check both.
     */
    @SerializedName("advertise_type")
    @Expose
    private AdvertiseType advertiseType;
    @SerializedName("facebook_list")
    @Expose
    private FacebookList facebookList;

    public AdmobList getAdmobList() {
        return admobList;
    }

    public AdvertiseType getAdvertiseType() {
        return advertiseType;
    }

    public FacebookList getFacebookList() {
        return facebookList;
    }

    public void setAdmobList(AdmobList admobList) {
        this.admobList = admobList;
    }

    public void setAdvertiseType(AdvertiseType advertiseType) {
        this.advertiseType = advertiseType;
    }

    public void setFacebookList(FacebookList facebookList) {
        this.facebookList = facebookList;
    }

    /**
     * Non-static inner class: creating one in plain Java needs an enclosing AdsDataModel instance.
     */
    public class AdmobList {

        /**
         * The key is spelled interstial_list and must stay that way to match the JSON. Both lists
         * stay null, not empty, when their key is missing.
         */
        @SerializedName("interstial_list")
        @Expose
        private List<AdmobInterstial> interstialList = null;
        /**
         * Holds the same element shape as the Facebook list but a different element type, so an
         * AdMob list cannot be handed where a Facebook list is expected.
         */
        @SerializedName("banner_list")
        @Expose
        private List<AdmobBanner> bannerList = null;

        public List<AdmobBanner> getBannerList() {
            return bannerList;
        }

        public List<AdmobInterstial> getInterstialList() {
            return interstialList;
        }

        public void setBannerList(List<AdmobBanner> bannerList) {
            this.bannerList = bannerList;
        }

        public void setInterstialList(List<AdmobInterstial> interstialList) {
            this.interstialList = interstialList;
        }
    }

    /**
     * Both flags are boxed Longs, so an absent key gives null; check before unboxing or comparing
     * with ==.
     */
    public class AdvertiseType {

        /**
         * These are Long rather than Boolean, so the JSON value must be a whole number such as 1.
         * A JSON true, or 1.5, fails the whole parse rather than only this field.
         */
        @SerializedName("is_facebook_available")
        @Expose
        private Long isFacebookAvailable;
        @SerializedName("is_google_admob")
        @Expose
        private Long isGoogleAdmob;

        public Long getIsFacebookAvailable() {
            return isFacebookAvailable;
        }

        public Long getIsGoogleAdmob() {
            return isGoogleAdmob;
        }

        public void setIsFacebookAvailable(Long isFacebookAvailable) {
            this.isFacebookAvailable = isFacebookAvailable;
        }

        public void setIsGoogleAdmob(Long isGoogleAdmob) {
            this.isGoogleAdmob = isGoogleAdmob;
        }

    }

    /**
     * Banner, AdmobBanner, Interstial and AdmobInterstial have the same shape. The separate types
     * keep the Facebook lists apart from the AdMob lists at compile time.
     */
    public class Banner {

        /**
         * The id is a String, so a numeric JSON id also reads: 123 arrives as "123".
         */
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

    public class AdmobBanner {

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

    public class FacebookList {

        /**
         * The keys are the same as in AdmobList, so an entry shows which network it belongs to
         * only by the root key that holds it.
         */
        @SerializedName("interstial_list")
        @Expose
        private List<Interstial> interstialList = null;
        @SerializedName("banner_list")
        @Expose
        private List<Banner> bannerList = null;

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public List<Interstial> getInterstialList() {
            return interstialList;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public void setInterstialList(List<Interstial> interstialList) {
            this.interstialList = interstialList;
        }

    }

    public class Interstial {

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

    public class AdmobInterstial {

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

}
