/*
 * Holds one referral record from the ref_data array of the response. Gson maps each JSON key named
 * in @SerializedName onto a private String field, and plain getters and setters read and write
 * those fields with no checks or conversion. Every field is a String, so numbers, flags and dates
 * stay as the server's text, and any key missing from the JSON leaves its field null. The first
 * name uses getmFname and setmFname, while the other fields use unprefixed accessor names.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi;

import com.google.gson.annotations.SerializedName;

/**
 * Has no declared constructor, so instances start from the implicit no-argument one with every
 * field null.
 */
public class RefferalDataModel {

    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("fname")
    private String Fname;

    @SerializedName("lname")
    private String Lname;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("ucode")
    private String mUcode;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("gender")
    private String gender;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("password")
    private String mPassword;

    /**
     * Kept as text; no accessor converts it, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("total_coin")
    private String mTotalCoin;

    /**
     * Like created_date and updated_date, stored unparsed in whatever format the server sends.
     */
    @SerializedName("start_date")
    private String mStartDate;

    @SerializedName("device_token")
    private String mDeviceToken;

    @SerializedName("device_type")
    private String mDeviceType;

    /**
     * is_active and is_confirm are Strings, not booleans, so callers compare text rather than test
     * a flag.
     */
    @SerializedName("is_active")
    private String mIsActive;

    @SerializedName("is_confirm")
    private String mIsConfirm;

    @SerializedName("created_date")
    private String mCreatedDate;

    @SerializedName("updated_date")
    private String mUpdatedDate;

    @SerializedName("ref_email")
    private String mRefEmail;

    @SerializedName("profile")
    private String profile;



    public String getCountry() {
        return mCountry;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getGender() {
        return gender;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public String getIsConfirm() {
        return mIsConfirm;
    }

    public String getLname() {
        return Lname;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getProfile() {
        return profile;
    }

    public String getRefEmail() {
        return mRefEmail;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getTotalCoin() {
        return mTotalCoin;
    }

    public String getUcode() {
        return mUcode;
    }

    public String getUpdatedDate() {
        return mUpdatedDate;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Getter for Fname carries an m prefix, unlike getLname for Lname; renaming it breaks any
     * caller using the current name.
     */
    public String getmFname() {
        return Fname;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setCreatedDate(String mCreatedDate) {
        this.mCreatedDate = mCreatedDate;
    }

    public void setDeviceToken(String mDeviceToken) {
        this.mDeviceToken = mDeviceToken;
    }

    public void setDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsActive(String mIsActive) {
        this.mIsActive = mIsActive;
    }

    public void setIsConfirm(String mIsConfirm) {
        this.mIsConfirm = mIsConfirm;
    }

    public void setLname(String sLname) {
        this.Lname = sLname;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRefEmail(String mRefEmail) {
        this.mRefEmail = mRefEmail;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public void setTotalCoin(String mTotalCoin) {
        this.mTotalCoin = mTotalCoin;
    }

    public void setUcode(String mUcode) {
        this.mUcode = mUcode;
    }

    public void setUpdatedDate(String mUpdatedDate) {
        this.mUpdatedDate = mUpdatedDate;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Writes Fname; setLname is the matching setter for Lname.
     */
    public void setmFname(String sFname) {
        this.Fname = sFname;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
