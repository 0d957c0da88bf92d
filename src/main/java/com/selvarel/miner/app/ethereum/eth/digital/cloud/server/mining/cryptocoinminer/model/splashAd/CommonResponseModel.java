/*
 * Carries a generic server reply: status fields, app-update prompt data, ad network configuration,
 * and a list of RankingModel entries with a total rank. Gson fills it from JSON. The four status
 * fields have no annotations and match JSON keys by their exact Java names, including the capital
 * first letter, while every other field is bound by @SerializedName. All methods are plain getters
 * and setters, so any part the server omits stays null, or 0 for the long ResponseCode.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AppUpdateModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.CommonObjectModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonResponseModel implements Serializable {


    private long ResponseCode;
    private String Result;
    private String ServerTime;
    private String ResponseMsg;
    @SerializedName("app_update")
    @Expose
    private AppUpdateModel appUpdate;

    /**
     * These accessors refer to android_version, which is declared further down; field order has no
     * effect in Java or in Gson.
     */
    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    @SerializedName("total_rank")
    @Expose
    private String total_rank;


    public String getIs_app_update_available() {
        return is_app_update_available;
    }

    public void setIs_app_update_available(String is_app_update_available) {
        this.is_app_update_available = is_app_update_available;
    }

    public String getIs_no_thanks() {
        return is_no_thanks;
    }

    public void setIs_no_thanks(String is_no_thanks) {
        this.is_no_thanks = is_no_thanks;
    }

    public AppUpdateModel getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateModel appUpdate) {
        this.appUpdate = appUpdate;
    }

    /**
     * The update flags are Strings, so callers decide which text means yes; a missing key gives
     * null.
     */
    @SerializedName("is_no_thanks")
    @Expose
    private String is_no_thanks;

    @SerializedName("is_app_update_available")
    @Expose
    private String is_app_update_available;
    @SerializedName("android_version")
    @Expose
    private String android_version;

    public CommonObjectModel getAdmobList() {
        return admobList;
    }

    public void setAdmobList(CommonObjectModel admobList) {
        this.admobList = admobList;
    }

    public CommonObjectModel getFacebookList() {
        return facebookList;
    }

    public void setFacebookList(CommonObjectModel facebookList) {
        this.facebookList = facebookList;
    }

    public CommonObjectModel getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseType(CommonObjectModel advertiseType) {
        this.advertiseType = advertiseType;
    }

    /**
     * The Admob settings, Facebook settings and advertise type all use CommonObjectModel, so their
     * JSON objects must fit that one shape.
     */
    @SerializedName("facebook_list")
    @Expose
    private CommonObjectModel facebookList;

    @SerializedName("admob_list")
    @Expose
    private CommonObjectModel admobList;

    @SerializedName("advertise_type")
    @Expose
    private CommonObjectModel advertiseType;

    /**
     * Holds the ranking entries under the JSON key data; it is null if the key is absent, so check
     * it before use.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<RankingModel> data;




    public long getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(long ResponseCode) {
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

    public String getTotal_rank() {
        return total_rank;
    }

    public void setTotal_rank(String total_rank) {
        this.total_rank = total_rank;
    }

    public ArrayList<RankingModel> getData() {
        return data;
    }

    public void setData(ArrayList<RankingModel> data) {
        this.data = data;
    }


}
