/*
 * Wraps a login reply. Four Gson-annotated fields carry app-update details, and the public data,
 * ResponseCode, ResponseMsg, Result and ServerTime fields carry the status and the user record.
 * getData and getResponseMsg pass their field and a default through AppUtils helpers, while the
 * other getters return fields as stored.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AppUpdateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ixvolio.AppUtils;

public class LoginResponseModel implements Serializable {
    @Expose
    @SerializedName("is_app_update_available")
    private String is_app_update_available;

    @Expose
    @SerializedName("is_no_thanks")
    private String is_no_thanks;

    @Expose
    @SerializedName("android_version")
    private String android_version;

    @Expose
    @SerializedName("app_update")
    private AppUpdateModel appUpdate;

    public String getAndroid_version() {
        return android_version;
    }

    public AppUpdateModel getAppUpdate() {
        return appUpdate;
    }

    public String getIs_app_update_available() {
        return is_app_update_available;
    }

    public String getIs_no_thanks() {
        return is_no_thanks;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setAppUpdate(AppUpdateModel appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setIs_app_update_available(String is_app_update_available) {
        this.is_app_update_available = is_app_update_available;
    }

    public void setIs_no_thanks(String is_no_thanks) {
        this.is_no_thanks = is_no_thanks;
    }

    /**
     * Unlike the fields above, these carry no annotations, so their JSON keys depend on the mapper
     * using the field names as written, such as "ResponseCode".
     */
    public LoginDataModel data;
    /**
     * A primitive long, so it starts at 0 and can never hold null.
     */
    public long ResponseCode;
    public String ResponseMsg;
    public String Result;
    public String ServerTime;

    public LoginResponseModel() {
    }

    /**
     * Java evaluates both arguments first, so a new LoginDataModel is built on every call, even
     * when data is set. When the fallback is chosen it is a fresh object each time, and edits made
     * to it are not kept in data.
     */
    public LoginDataModel getData() {
        return (LoginDataModel) AppUtils.firstNonNull(data, new LoginDataModel());
    }

    public long getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMsg() {
        return AppUtils.firstNonEmpty(ResponseMsg, "");
    }

    public String getResult() {
        return Result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setData(LoginDataModel data) {
        this.data = data;
    }

    public void setResponseCode(long responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }
}
