/*
 * Wraps a list response for history rows: status fields, a history count, two HistoryModel lists
 * under data and tab, and app-update prompt fields. The status fields, history_count and data are
 * public and unannotated, so Gson binds them by their exact Java names, and callers may read them
 * without the getters. The update-related fields are private and mapped by @SerializedName.
 * Nothing here validates or defaults values, so any missing key leaves null, or 0 for the int
 * ResponseCode.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AppUpdateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryResponseModel implements Serializable {


    /**
     * ResponseCode is an int here while CommonResponseModel uses a long, so a server code outside
     * the int range fails to parse into this class.
     */
    public int ResponseCode;
    public String Result;

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public void setResponseMsg(String ResponseMsg) {
        this.ResponseMsg = ResponseMsg;
    }

    /**
     * history_count arrives as a String, so parse it before treating it as a number.
     */
    public String getHistory_count() {
        return history_count;
    }

    public void setHistory_count(String history_count) {
        this.history_count = history_count;
    }

    public ArrayList<HistoryModel> getData() {
        return data;
    }

    public void setData(ArrayList<HistoryModel> data) {
        this.data = data;
    }

    public String ServerTime;
    public String ResponseMsg;
    public String history_count;
    public ArrayList<HistoryModel> data;



    @SerializedName("android_version")
    @Expose
    private String android_version;


    /**
     * tab holds a second HistoryModel list under its own key, separate from data; it starts null
     * and stays null when the key is missing.
     */
    @SerializedName("tab")
    @Expose
    private ArrayList<HistoryModel> tab = null;

    public AppUpdateModel getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateModel appUpdate) {
        this.appUpdate = appUpdate;
    }

    @SerializedName("app_update")
    @Expose
    private AppUpdateModel appUpdate;

    public String getIs_no_thanks() {
        return is_no_thanks;
    }

    public void setIs_no_thanks(String is_no_thanks) {
        this.is_no_thanks = is_no_thanks;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getIs_app_update_available() {
        return is_app_update_available;
    }

    public void setIs_app_update_available(String is_app_update_available) {
        this.is_app_update_available = is_app_update_available;
    }

    @SerializedName("is_no_thanks")
    @Expose
    private String is_no_thanks;

    @SerializedName("is_app_update_available")
    @Expose
    private String is_app_update_available;
    public ArrayList<HistoryModel> getTab() {
        return tab;
    }

    public void setTab(ArrayList<HistoryModel> tab) {
        this.tab = tab;
    }

}
