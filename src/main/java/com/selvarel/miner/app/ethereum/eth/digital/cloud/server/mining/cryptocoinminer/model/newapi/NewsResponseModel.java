/*
 * Holds a news-list reply: the status fields, a list of NewsDataModel items under "data", and
 * app-update details under "app_update". Everything is exposed through plain getters and setters.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.newapi;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AppUpdateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsResponseModel implements Serializable {

    @Expose
    @SerializedName("app_update")
    private AppUpdateModel appUpdate;

    @SerializedName("data")
    private List<NewsDataModel> mData;
    /**
     * A primitive long, so it reads 0 when never set and cannot be null.
     */
    @SerializedName("ResponseCode")
    private long mResponseCode;
    @SerializedName("ResponseMsg")
    private String mResponseMsg;
    @SerializedName("Result")
    private String mResult;
    @SerializedName("ServerTime")
    private String mServerTime;

    public AppUpdateModel getAppUpdate() {
        return appUpdate;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made by the caller show up here.
     * It is null when never set.
     */
    public List<NewsDataModel> getData() {
        return mData;
    }

    public long getResponseCode() {
        return mResponseCode;
    }

    public String getResponseMsg() {
        return mResponseMsg;
    }

    public String getResult() {
        return mResult;
    }

    public String getServerTime() {
        return mServerTime;
    }

    public void setAppUpdate(AppUpdateModel appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setData(List<NewsDataModel> data) {
        mData = data;
    }

    public void setResponseCode(long responseCode) {
        mResponseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        mResponseMsg = responseMsg;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public void setServerTime(String serverTime) {
        mServerTime = serverTime;
    }


}
