/*
 * Describes one promoted app entry. Four strings are read from the keys "download", "full_url",
 * "img" and "is_play_store", and a SaveImageOffline value has no key mapping. Each field has a
 * plain getter and setter.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationPackageNameWithImageClass implements Serializable {

    @Expose
    @SerializedName("download")
    private String download;
    @Expose
    @SerializedName("full_url")
    private String fullUrl;
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * A string, not a boolean, so callers compare its text rather than test a flag.
     */
    @Expose
    @SerializedName("is_play_store")
    private String isPlayStore;
    private String SaveImageOffline;

    public String getDownload() {
        return download;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public String getImg() {
        return img;
    }

    public String getIsPlayStore() {
        return isPlayStore;
    }

    public String getSaveImageOffline() {
        return SaveImageOffline;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsPlayStore(String isPlayStore) {
        this.isPlayStore = isPlayStore;
    }

    public void setSaveImageOffline(String saveImageOffline) {
        SaveImageOffline = saveImageOffline;
    }


}
