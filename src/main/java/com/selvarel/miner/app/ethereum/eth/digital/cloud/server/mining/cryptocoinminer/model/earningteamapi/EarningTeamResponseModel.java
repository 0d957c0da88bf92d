/*
 * Holds one parsed server reply. Gson fills the private fields from the JSON keys named in each
 * @SerializedName, and callers read them through getters. Most getters return the stored value
 * as-is, but a few clean it first. The amount getters pass the text through
 * AppUtils.normalizeDecimal and fall back to the raw text if that throws. The count and time
 * getters return the value only when AppUtils.isNumeric accepts it, and a zero otherwise. Several
 * fields have both a plain and an m-prefixed getter and setter sharing one field, and the
 * m-prefixed getters skip that cleaning.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.AppUpdateModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ixvolio.AppUtils;

/**
 * Fields have no initializers, so any key missing from the JSON leaves its field null, or 0 and
 * false for the primitive mResponseCode and is_mining.
 */
public class EarningTeamResponseModel implements Serializable {

    @SerializedName("Result")
    private String mResult;

    @SerializedName("ResponseCode")
    private long mResponseCode;

    @SerializedName("ResponseMsg")
    private String mResponseMsg;

    @SerializedName("total_amount")
    private String mTotalAmount;

    @SerializedName("referral_value")
    private String referral_value;

    @SerializedName("total_sec")
    private String total_sec;

    @SerializedName("per_hour_mining")
    private String per_hour_mining;

    /**
     * Boxed Long rather than long, so this one can be null when the key is absent, which
     * getRemaining_second has to cope with.
     */
    @SerializedName("remaining_second")
    private Long remaining_second;

    @SerializedName("is_mining")
    private boolean is_mining;


    @SerializedName("base_rate")
    private String base_rate;

    @SerializedName("isButtonEnable")
    private String isButtonEnable;

    @SerializedName("withdraw_button_text")
    private String withdraw_button_text;

    @SerializedName("withdraw_text")
    private String withdraw_text;

    @Expose
    @SerializedName("is_no_thanks")
    private String is_no_thanks;


    @Expose
    @SerializedName("android_version")
    private String android_version;

    @Expose
    @SerializedName("is_update")
    private String is_update;

    @Expose
    @SerializedName("is_withdraw_option_enable")
    private String is_withdraw_option_enable;

    @SerializedName("minimum_withdraw_amount")
    private String minimum_withdraw_amount;

    @SerializedName("telegram_link")
    private String telegram_link;

    @SerializedName("ref_user_count")
    private String mRefUserCount;

    @SerializedName("ref_total_user_count")
    private String mRefTotalUserCount;

    /**
     * One RefferalDataModel per entry of the JSON array; null if the key is absent.
     */
    @SerializedName("ref_data")
    private List<RefferalDataModel> mRefData;

    @SerializedName("ServerTime")
    private String mServerTime;


    @Expose
    @SerializedName("is_app_update_available")
    private String is_app_update_available;

    @Expose
    @SerializedName("app_update")
    private AppUpdateModel appUpdate;

    /**
     * Any exception from normalizeDecimal is caught and printed, so a failure to normalize never
     * reaches the caller; it just gets the unnormalized text.
     */
    public String getMinimum_withdraw_amount() {
        try {

            return AppUtils.normalizeDecimal(minimum_withdraw_amount);

         } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after normalizeDecimal threw.
        return minimum_withdraw_amount;
    }

    /**
     * Whatever isNumeric rejects comes back as the literal "0", so callers get either text that
     * passed the check or "0".
     */
    public String getPer_hour_mining() {

        if (AppUtils.isNumeric(per_hour_mining)) {
            return per_hour_mining;
        }
        return "0";
    }

    /**
     * Checked version of the count; getmRefTotalUserCount returns the same field unchecked.
     */
    public String getRefTotalUserCount() {
        if (AppUtils.isNumeric(mRefTotalUserCount)) {
            return mRefTotalUserCount;
        }
        return "0";
    }

    /**
     * Checked version of the count; getmRefUserCount returns the same field unchecked.
     */
    public String getRefUserCount() {
        if (AppUtils.isNumeric(mRefUserCount)) {
            return mRefUserCount;
        }
        return "0";
    }

    public Long getRemaining_second() {

        // Concatenating with "" turns a null Long into the text "null" instead of throwing, so the
        // check always gets a string. When it passes, the original Long is returned unchanged;
        // otherwise 0L is returned.
        if (AppUtils.isNumeric("" + remaining_second)) {
            return remaining_second;
        }
        return 0L;
    }

    /**
     * Same fallback as getMinimum_withdraw_amount: normalized text, or the raw text if
     * normalizeDecimal throws.
     */
    public String getTotalAmount() {
        try {

            return AppUtils.normalizeDecimal(mTotalAmount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTotalAmount;
    }

    /**
     * Returns "0" for anything isNumeric rejects, like the other count getters.
     */
    public String getTotal_sec() {
        if (AppUtils.isNumeric(total_sec)) {
            return total_sec;
        }
        return "0";
    }

    public String getAndroid_version() {
        return android_version;
    }

    public AppUpdateModel getAppUpdate() {
        return appUpdate;
    }

    public String getBase_rate() {
        return base_rate;
    }

    public String getIsButtonEnable() {
        return isButtonEnable;
    }

    public String getIs_app_update_available() {
        return is_app_update_available;
    }

    public String getIs_no_thanks() {
        return is_no_thanks;
    }

    public String getIs_update() {
        return is_update;
    }

    public String getIs_withdraw_option_enable() {
        return is_withdraw_option_enable;
    }

    public List<RefferalDataModel> getRefData() {
        return mRefData;
    }

    public String getReferral_value() {
        return referral_value;
    }

    /**
     * Same field as getmResponseCode; since it is primitive, a reply without ResponseCode reads as
     * 0.
     */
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

    public String getTelegram_link() {
        return telegram_link;
    }

    public String getWithdraw_button_text() {
        return withdraw_button_text;
    }

    public String getWithdraw_text() {
        return withdraw_text;
    }

    /**
     * Returns the same list reference as getRefData, not a copy, so changes made through either
     * are seen by this object.
     */
    public List<RefferalDataModel> getmRefData() {
        return mRefData;
    }

    public String getmRefTotalUserCount() {
        return mRefTotalUserCount;
    }

    public String getmRefUserCount() {
        return mRefUserCount;
    }

    public long getmResponseCode() {
        return mResponseCode;
    }

    public String getmResponseMsg() {
        return mResponseMsg;
    }

    public String getmResult() {
        return mResult;
    }

    public String getmServerTime() {
        return mServerTime;
    }

    /**
     * Raw value without normalization, unlike getTotalAmount.
     */
    public String getmTotalAmount() {
        return mTotalAmount;
    }

    public boolean isIs_mining() {
        return is_mining;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setAppUpdate(AppUpdateModel appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setBase_rate(String base_rate) {
        this.base_rate = base_rate;
    }

    public void setIsButtonEnable(String isButtonEnable) {
        this.isButtonEnable = isButtonEnable;
    }

    public void setIs_app_update_available(String is_app_update_available) {
        this.is_app_update_available = is_app_update_available;
    }

    public void setIs_mining(boolean is_mining) {
        this.is_mining = is_mining;
    }

    public void setIs_no_thanks(String is_no_thanks) {
        this.is_no_thanks = is_no_thanks;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public void setIs_withdraw_option_enable(String is_withdraw_option_enable) {
        this.is_withdraw_option_enable = is_withdraw_option_enable;
    }

    public void setMinimum_withdraw_amount(String minimum_withdraw_amount) {
        this.minimum_withdraw_amount = minimum_withdraw_amount;
    }

    public void setPer_hour_mining(String per_hour_mining) {
        this.per_hour_mining = per_hour_mining;
    }

    /**
     * setRefData and setmRefData both assign mRefData and keep the caller's list reference.
     */
    public void setRefData(List<RefferalDataModel> mRefData) {
        this.mRefData = mRefData;
    }

    public void setRefTotalUserCount(String mRefTotalUserCount) {
        this.mRefTotalUserCount = mRefTotalUserCount;
    }

    public void setRefUserCount(String mRefUserCount) {
        this.mRefUserCount = mRefUserCount;
    }

    public void setReferral_value(String referral_value) {
        this.referral_value = referral_value;
    }

    /**
     * Accepts null; getRemaining_second then maps a rejected value to 0L on read.
     */
    public void setRemaining_second(Long remaining_second) {
        this.remaining_second = remaining_second;
    }

    public void setResponseCode(long mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    public void setResponseMsg(String mResponseMsg) {
        this.mResponseMsg = mResponseMsg;
    }

    public void setResult(String mResult) {
        this.mResult = mResult;
    }

    public void setServerTime(String mServerTime) {
        this.mServerTime = mServerTime;
    }

    public void setTelegram_link(String telegram_link) {
        this.telegram_link = telegram_link;
    }

    /**
     * Stores the text as given; normalization happens only on read through getTotalAmount.
     */
    public void setTotalAmount(String mTotalAmount) {
        this.mTotalAmount = mTotalAmount;
    }

    public void setTotal_sec(String total_sec) {
        this.total_sec = total_sec;
    }

    public void setWithdraw_button_text(String withdraw_button_text) {
        this.withdraw_button_text = withdraw_button_text;
    }

    public void setWithdraw_text(String withdraw_text) {
        this.withdraw_text = withdraw_text;
    }

    public void setmRefData(List<RefferalDataModel> mRefData) {
        this.mRefData = mRefData;
    }

    public void setmRefTotalUserCount(String mRefTotalUserCount) {
        this.mRefTotalUserCount = mRefTotalUserCount;
    }

    public void setmRefUserCount(String mRefUserCount) {
        this.mRefUserCount = mRefUserCount;
    }

    public void setmResponseCode(long mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    public void setmResponseMsg(String mResponseMsg) {
        this.mResponseMsg = mResponseMsg;
    }

    public void setmResult(String mResult) {
        this.mResult = mResult;
    }

    public void setmServerTime(String mServerTime) {
        this.mServerTime = mServerTime;
    }

    public void setmTotalAmount(String mTotalAmount) {
        this.mTotalAmount = mTotalAmount;
    }
}
