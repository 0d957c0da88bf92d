/*
 * Holds one entry of an app list as read from JSON. Gson fills the three private fields from the
 * app_img, app_name and app_url keys, and callers read or replace them through plain getters and
 * setters. A key absent from the JSON leaves its field null.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeExitApplicationListModel implements Serializable {
    @SerializedName("app_img")
    @Expose
    private String appImg;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_url")
    @Expose
    private String appUrl;
    private final static long serialVersionUID = -5045277823461514775L;

    public String getAppImg() {
        return appImg;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
