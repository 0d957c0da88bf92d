/*
 * Holds app configuration that Gson reads from a JSON object: links, a version code, dialog
 * switches and texts, ad and back-press counts, and two lists of HomeExitApplicationListModel
 * entries under the keys home and exit. Each field is bound to its JSON key by @SerializedName, so
 * renaming a Java field is harmless, but changing an annotation string breaks the mapping.
 * Accessors only get and set fields, with no conversion, so callers get whatever the payload
 * carried and get null for any key the payload left out. The class is Serializable, and Java
 * serialization of an instance succeeds only if the nested list entries are serializable too.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplicationsListDataModel implements Serializable {


    /**
     * URL strings are stored as received; nothing here checks their form, so an empty or malformed
     * link reaches callers unchanged.
     */
    @SerializedName("app_node_url")
    @Expose
    private String app_node_url;
    @SerializedName("app_url")
    @Expose
    private String app_url;
    @SerializedName("bitcoin_url")
    @Expose
    private String bitcoin_url;
    @SerializedName("game_url")
    @Expose
    private String game_url;
    /**
     * The version code arrives as a String, not a number, so callers comparing it with an
     * installed version must parse it and handle non-numeric or missing text themselves.
     */
    @SerializedName("app_version_code")
    @Expose
    private String app_version_code;
    @SerializedName("predchamp_url")
    @Expose
    private String predchamp_url;

    /**
     * This stays null, not an empty list, when the JSON lacks the key, so callers must null-check
     * before iterating; home and exit share one element type.
     */
    @SerializedName("home")
    @Expose
    private ArrayList<HomeExitApplicationListModel> home = null;
    @SerializedName("exit")
    @Expose
    private ArrayList<HomeExitApplicationListModel> exit = null;

    /**
     * This is a Boolean wrapper rather than boolean, so an absent key yields null, and unboxing it
     * in a condition such as if (getIsAdDialog()) throws NullPointerException.
     */
    @SerializedName("is_ad_dialog")
    @Expose
    private Boolean isAdDialog;
    @SerializedName("user_dialog_img")
    @Expose
    private String user_dialog_img;

    @SerializedName("is_user_dialog")
    @Expose
    private Boolean isUserDialog;
    @SerializedName("user_dialog_url")
    @Expose
    private String userDialogUrl;

    @SerializedName("is_rate_dialog")
    @Expose
    private Boolean isRateDialog;


    @SerializedName("rate_text")
    @Expose
    private String rate_text;
    /**
     * These counts are Strings as sent by the server; converting them with Integer.parseInt throws
     * NumberFormatException on null, empty or non-digit text.
     */
    @SerializedName("is_normal_ad_count")
    @Expose
    private String isNormalAdCount;

    @SerializedName("is_back_press_count")
    @Expose
    private String isBackPressCount;

    @SerializedName("user_dialog_text")
    @Expose
    private String userDialogText;

    @SerializedName("usr_dialog_btn")
    @Expose
    private String usrDialogBtn;


    /**
     * Despite the is_ prefix, these flags are Strings, unlike the Boolean dialog flags above, so
     * whether they mean true depends on how callers compare the text.
     */
    @SerializedName("is_advertise_available")
    @Expose
    private String is_advertise_available;

    @SerializedName("is_play_store")
    @Expose
    private String is_play_store;

    @SerializedName("user_dialog_update_text")
    @Expose
    private String userdialogupdatetext;

    @SerializedName("google_id")
    @Expose
    private String googleid;
    @SerializedName("developer_name_second")
    @Expose
    private String developerNameSecond;
    @SerializedName("developer_name")
    @Expose
    private String developerName;

    /**
     * These accessors sit above the adDialogTime field they use; Java and Gson ignore declaration
     * order, so moving the field changes nothing.
     */
    public String getAdDialogTime() {
        return adDialogTime;
    }

    public void setAdDialogTime(String adDialogTime) {
        this.adDialogTime = adDialogTime;
    }

    @SerializedName("ad_dialog_time")
    @Expose
    private String adDialogTime;

    public String getApp_node_url() {
        return app_node_url;
    }

    public void setApp_node_url(String app_node_url) {
        this.app_node_url = app_node_url;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getBitcoin_url() {
        return bitcoin_url;
    }

    public void setBitcoin_url(String bitcoin_url) {
        this.bitcoin_url = bitcoin_url;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getPredchamp_url() {
        return predchamp_url;
    }

    public void setPredchamp_url(String predchamp_url) {
        this.predchamp_url = predchamp_url;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public ArrayList<HomeExitApplicationListModel> getHome() {
        return home;
    }

    /**
     * Writes the same field that getHome reads, although its name does not match that getter.
     */
    public void setHomeExitModel(ArrayList<HomeExitApplicationListModel> home) {
        this.home = home;
    }

    public ArrayList<HomeExitApplicationListModel> getExit() {
        return exit;
    }

    public void setExit(ArrayList<HomeExitApplicationListModel> exit) {
        this.exit = exit;
    }

    public Boolean getIsAdDialog() {
        return isAdDialog;
    }

    public void setIsAdDialog(Boolean isAdDialog) {
        this.isAdDialog = isAdDialog;
    }

    public String getUser_dialog_img() {
        return user_dialog_img;
    }

    public void setUser_dialog_img(String user_dialog_img) {
        this.user_dialog_img = user_dialog_img;
    }

    public Boolean getIsUserDialog() {
        return isUserDialog;
    }

    public void setIsUserDialog(Boolean isUserDialog) {
        this.isUserDialog = isUserDialog;
    }

    public String getUserDialogUrl() {
        return userDialogUrl;
    }

    public void setUserDialogUrl(String userDialogUrl) {
        this.userDialogUrl = userDialogUrl;
    }

    public Boolean getIsRateDialog() {
        return isRateDialog;
    }

    public void setIsRateDialog(Boolean isRateDialog) {
        this.isRateDialog = isRateDialog;
    }

    public String getIsNormalAdCount() {
        return isNormalAdCount;
    }

    public void setIsNormalAdCount(String isNormalAdCount) {
        this.isNormalAdCount = isNormalAdCount;
    }

    public String getIsBackPressCount() {
        return isBackPressCount;
    }

    public void setIsBackPressCount(String isBackPressCount) {
        this.isBackPressCount = isBackPressCount;
    }

    public String getRate_text() {
        return rate_text;
    }

    public void setRate_text(String rate_text) {
        this.rate_text = rate_text;
    }

    public String getUserDialogText() {
        return userDialogText;
    }

    public void setUserDialogText(String userDialogText) {
        this.userDialogText = userDialogText;
    }

    public String getUsrDialogBtn() {
        return usrDialogBtn;
    }

    public void setUsrDialogBtn(String usrDialogBtn) {
        this.usrDialogBtn = usrDialogBtn;
    }

    public String getIs_advertise_available() {
        return is_advertise_available;
    }

    public void setIs_advertise_available(String is_advertise_available) {
        this.is_advertise_available = is_advertise_available;
    }

    public String getGoogleid() {
        return googleid;
    }

    public void setGoogleid(String googleid) {
        this.googleid = googleid;
    }

    public String getIs_play_store() {
        return is_play_store;
    }

    public void setIs_play_store(String is_play_store) {
        this.is_play_store = is_play_store;
    }

    public String getUserdialogupdatetext() {
        return userdialogupdatetext;
    }

    public void setUserdialogupdatetext(String userdialogupdatetext) {
        this.userdialogupdatetext = userdialogupdatetext;
    }

    public String getDeveloperNameSecond() {
        return developerNameSecond;
    }

    public void setDeveloperNameSecond(String developerNameSecond) {
        this.developerNameSecond = developerNameSecond;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }
}
