/*
 * Gson-mapped ad-configuration node that nests: its banner and interstitial lists hold further
 * CommonObjectModel instances, so one type describes both the top-level config and each list
 * entry. The provider switches are boxed Long values rather than booleans, and every field stays
 * null when the JSON omits it.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonObjectModel implements Serializable {
    public ArrayList<CommonObjectModel> getBannerList() {
        return bannerList;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CommonObjectModel> getInterstialList() {
        return interstialList;
    }

    /**
     * Returns a boxed Long, so a comparison such as getIsGoogleAdmob() == 1 throws
     * NullPointerException when the key was absent.
     */
    public Long getIsFacebookAvailable() {
        return isFacebookAvailable;
    }

    public Long getIsGoogleAdmob() {
        return isGoogleAdmob;
    }

    public void setBannerList(ArrayList<CommonObjectModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterstialList(ArrayList<CommonObjectModel> interstialList) {
        this.interstialList = interstialList;
    }

    public void setIsFacebookAvailable(Long isFacebookAvailable) {
        this.isFacebookAvailable = isFacebookAvailable;
    }

    public void setIsGoogleAdmob(Long isGoogleAdmob) {
        this.isGoogleAdmob = isGoogleAdmob;
    }

    /**
     * Stays null when the key is absent, but an empty JSON array gives an empty list, so callers
     * must check for null before iterating.
     */
    @SerializedName("interstial_list")
    @Expose
    private ArrayList<CommonObjectModel> interstialList = null;

    @SerializedName("banner_list")
    @Expose
    private ArrayList<CommonObjectModel> bannerList = null;

    /**
     * Numeric JSON values such as 0 or 1 parse into this, but a JSON true or false makes Gson
     * throw JsonSyntaxException.
     */
    @SerializedName("is_google_admob")
    @Expose
    private Long isGoogleAdmob;

    @SerializedName("is_facebook_available")
    @Expose
    private Long isFacebookAvailable;

    @SerializedName("id")
    @Expose
    private String id;

}
