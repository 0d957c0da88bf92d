/*
 * Holds one large reply that mixes advertising lists, app-center and home lists, dialog settings,
 * blockchain statistics and status fields, each bound to its JSON key by @Expose and
 * @SerializedName. Fields and accessors are interleaved rather than grouped, and some keys differ
 * from the Java names, so check the annotation before renaming. Every accessor only reads or
 * writes its field; nothing is derived, checked or defaulted. Every field has a reference type, so
 * a key missing from the reply leaves its field null.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AdvertiseDataModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplicationsAdvertiseListDataResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible changes
     * such as added fields, as long as this value is left as is.
     */
    private static final long serialVersionUID = -8357791678632738379L;
    /**
     * The lists start as null, not empty, so callers must null-check getAdid and the other list
     * getters before iterating.
     */
    @Expose
    @SerializedName("adid")
    private ArrayList<AdvertiseDataModelClass> adid = null;
    @Expose
    @SerializedName("package_data")
    private ArrayList<ApplicationPackageNameWithImageClass> package_data = null;
    @Expose
    @SerializedName("dev_data")
    private ArrayList<DeveloperDetailsModel> dev_data = null;
    /**
     * The key "app_center" fills applicationCenterModel and "home" fills homeResponseModel; these
     * Java names do not follow their keys.
     */
    @Expose
    @SerializedName("app_center")
    private ArrayList<ApplicationCenterModel> applicationCenterModel = null;
    @Expose
    @SerializedName("home")
    private ArrayList<HomeResponseModel> homeResponseModel = null;
    /**
     * A boxed Integer: it is null when the key is missing, and unboxing it to int then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("ResponseCode")
    private Integer responseCode;

    /**
     * An empty inner class used as the type of translatorAdsId. Because it is not static, each
     * instance belongs to an enclosing instance of this class.
     */
    public class TranslatorAdsId implements Serializable {}
    @Expose
    @SerializedName("ServerTime")
    private String serverTime;
    @Expose
    @SerializedName("is_play_store")
    private String isPlayStore;
    /**
     * The statistics values are boxed Doubles, so a missing key gives null rather than 0.0.
     */
    @Expose
    @SerializedName("estimated_transaction_volume_usd")
    private Double estimatedTransactionVolumeUsd;
    @Expose
    @SerializedName("hash_rate")
    private Double hash_rate;
    @Expose
    @SerializedName("user_dialog_url")
    private String userDialogUrl;
    @Expose
    @SerializedName("user_dialog_img")
    private String userDialogImg;
    @Expose
    @SerializedName("trade_volume_btc")
    private Double tradeVolumeBtc;
    @Expose
    @SerializedName("total_btc_sent")
    private Double totalBtcSent;
    @Expose
    @SerializedName("ResponseMsg")
    private String responseMsg;

    /**
     * Getters here read fields declared further down, which Java allows. Placement in the file has
     * no effect on mapping.
     */
    public String getRateText() {
        return rateText;
    }

    public String getUserDialogImg() {
        return userDialogImg;
    }

    /**
     * Reads usrDialogBtn, which is mapped from the key "usr_dialog_btn" (note the "usr" spelling).
     */
    public String getUsrDialogBtn() {
        return usrDialogBtn;
    }

    @Expose
    @SerializedName("miners_revenue_usd")
    private Double minersRevenueUsd;

    public Double getDifficulty() {
        return difficulty;
    }

    public Double getHash_rate() {
        return hash_rate;
    }

    public Double getMarket_price_usd() {
        return market_price_usd;
    }

    public Double getNextretarget() {
        return nextretarget;
    }

    @Expose
    @SerializedName("user_dialog_update_text")
    private String userDialogUpdateText;
    @Expose
    @SerializedName("market_price_usd")
    private Double market_price_usd;
    @Expose
    @SerializedName("difficulty")
    private Double difficulty;
    @Expose
    @SerializedName("miners_revenue_btc")
    private Double minersRevenueBtc;
    @Expose
    @SerializedName("blocks_size")
    private Double blocksSize;
    /**
     * adDialogTime stays a string, so any numeric use needs parsing by the caller.
     */
    @Expose
    @SerializedName("ad_dialog_time")
    private String adDialogTime;
    @Expose
    @SerializedName("rate_text")
    private String rateText;
    @Expose
    @SerializedName("Result")
    private String result;
    @Expose
    @SerializedName("user_dialog_text")
    private String userDialogText;
    @Expose
    @SerializedName("app_version_code")
    private String appVersionCode;
    /**
     * The key "native_add" fills nativeAdvertiseModel, which is read back through
     * getNativeAdvertiseModel.
     */
    @Expose
    @SerializedName("native_add")
    private NativeAdvertiseModel nativeAdvertiseModel;
    @Expose
    @SerializedName("google_id")
    private String googleId;

    public String getIsPlayStore() {
        return isPlayStore;
    }

    public ArrayList<ApplicationCenterModel> getApplicationCenterModel() {
        return applicationCenterModel;
    }

    @Expose
    @SerializedName("estimated_btc_sent")
    private Double estimatedBtcSent;
    /**
     * These three dialog flags are boxed Booleans, so each can be true, false or null, and
     * unboxing null throws NullPointerException.
     */
    @Expose
    @SerializedName("is_user_dialog")
    private Boolean isUserDialog;

    @Expose
    @SerializedName("is_ad_dialog")
    private Boolean isAdDialog;

    @Expose
    @SerializedName("is_rate_dialog")
    private Boolean isRateDialog;

    /**
     * The lower-case n after "get" matches the field nBlocksTotal, read from the key
     * "n_blocks_total". setnBlocksTotal follows the same spelling.
     */
    public Double getnBlocksTotal() {
        return nBlocksTotal;
    }

    public Double getEstimatedBtcSent() {
        return estimatedBtcSent;
    }

    @Expose
    @SerializedName("n_blocks_total")
    private Double nBlocksTotal;
    @Expose
    @SerializedName("translator_ads_id")
    private TranslatorAdsId translatorAdsId;
    @Expose
    @SerializedName("developer_name")
    private String developerName;
    @Expose
    @SerializedName("usr_dialog_btn")
    private String usrDialogBtn;
    @Expose
    @SerializedName("nextretarget")
    private Double nextretarget;

    public Double getTotalBtcSent() {
        return totalBtcSent;
    }

    public Double getBlocksSize() {
        return blocksSize;
    }

    @Expose
    @SerializedName("trade_volume_usd")
    private Double tradeVolumeUsd;

    public Double getEstimatedTransactionVolumeUsd() {
        return estimatedTransactionVolumeUsd;
    }

    public String getResult() {
        return result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public NativeAdvertiseModel getNativeAdvertiseModel() {
        return nativeAdvertiseModel;
    }

    public Double getTradeVolumeBtc() {
        return tradeVolumeBtc;
    }

    public Double getMinersRevenueBtc() {
        return minersRevenueBtc;
    }

    public Double getMinersRevenueUsd() {
        return minersRevenueUsd;
    }

    public Double getTradeVolumeUsd() {
        return tradeVolumeUsd;
    }

    /**
     * Reads the field package_data, mapped from the key "package_data", and returns the held list
     * itself, so edits by the caller change this object.
     */
    public ArrayList<ApplicationPackageNameWithImageClass> getPackageData() {
        return package_data;
    }

    public ArrayList<AdvertiseDataModelClass> getAdid() {
        return adid;
    }

    public ArrayList<HomeResponseModel> getHomeResponseModel() {
        return homeResponseModel;
    }

    public ArrayList<DeveloperDetailsModel> getDev_data() {
        return dev_data;
    }

    /**
     * The key "data" holds a single ApplicationsListDataModel object here, not a list.
     */
    @Expose
    @SerializedName("data")
    private ApplicationsListDataModel data;

    public ApplicationsListDataModel getData() {
        return data;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Integer getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Stores the text that getRateText reads back; the field is mapped from "rate_text".
     */
    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public void setUserDialogImg(String userDialogImg) {
        this.userDialogImg = userDialogImg;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getAdid.
     */
    public void setAdid(ArrayList<AdvertiseDataModelClass> adid) {
        this.adid = adid;
    }

    public void setApplicationCenterModel(ArrayList<ApplicationCenterModel> applicationCenterModel) {
        this.applicationCenterModel = applicationCenterModel;
    }

    public void setBlocksSize(Double blocksSize) {
        this.blocksSize = blocksSize;
    }

    public void setData(ApplicationsListDataModel data) {
        this.data = data;
    }

    public void setDev_data(ArrayList<DeveloperDetailsModel> dev_data) {
        this.dev_data = dev_data;
    }

    public void setDifficulty(Double difficulty) {
        this.difficulty = difficulty;
    }

    public void setEstimatedBtcSent(Double estimatedBtcSent) {
        this.estimatedBtcSent = estimatedBtcSent;
    }

    public void setEstimatedTransactionVolumeUsd(Double estimatedTransactionVolumeUsd) {
        this.estimatedTransactionVolumeUsd = estimatedTransactionVolumeUsd;
    }

    public void setHash_rate(Double hash_rate) {
        this.hash_rate = hash_rate;
    }

    public void setHomeResponseModel(ArrayList<HomeResponseModel> homeResponseModel) {
        this.homeResponseModel = homeResponseModel;
    }

    public void setMarket_price_usd(Double market_price_usd) {
        this.market_price_usd = market_price_usd;
    }


    public void setnBlocksTotal(Double nBlocksTotal) {
        this.nBlocksTotal = nBlocksTotal;
    }

    public void setMinersRevenueBtc(Double minersRevenueBtc) {
        this.minersRevenueBtc = minersRevenueBtc;
    }

    public void setMinersRevenueUsd(Double minersRevenueUsd) {
        this.minersRevenueUsd = minersRevenueUsd;
    }

    public void setNextretarget(Double nextretarget) {
        this.nextretarget = nextretarget;
    }

    /**
     * Writes package_data. The setter name follows getPackageData rather than the key.
     */
    public void setPackageData(ArrayList<ApplicationPackageNameWithImageClass> package_data) {
        this.package_data = package_data;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setTotalBtcSent(Double totalBtcSent) {
        this.totalBtcSent = totalBtcSent;
    }

    public void setTradeVolumeBtc(Double tradeVolumeBtc) {
        this.tradeVolumeBtc = tradeVolumeBtc;
    }

    public void setTradeVolumeUsd(Double tradeVolumeUsd) {
        this.tradeVolumeUsd = tradeVolumeUsd;
    }

    public void setIsPlayStore(String isPlayStore) {
        this.isPlayStore = isPlayStore;
    }

    /**
     * Only some fields have setters. The dialog flags, googleId and several others have none, and
     * since they are private, code outside the class cannot assign them directly.
     */
    public void setNativeAdvertiseModel(NativeAdvertiseModel nativeAdvertiseModel) {
        this.nativeAdvertiseModel = nativeAdvertiseModel;
    }

    public void setUsrDialogBtn(String usrDialogBtn) {
        this.usrDialogBtn = usrDialogBtn;
    }
}
