/*
 * Holds the user record from a login reply as public String fields, each starting as an empty
 * string. Every getter passes its field to AppUtils.isEmptyString and returns "" when that check
 * reports the field empty, otherwise the stored value. Setters store whatever they are given, null
 * included. Reading a field directly skips the getter's fallback, so callers that want the
 * normalized value should use the getter.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.loginpageapi;

import java.io.Serializable;

import ixvolio.AppUtils;

public class LoginDataModel implements Serializable {
    /**
     * These snake_case fields carry no annotations, so with Gson's default field naming each one
     * binds to the key with the same spelling, for example user_id to "user_id". Renaming a field
     * changes the key it reads.
     */
    public String user_id = "";
    public String fname = "";
    public String lname = "";
    public String username = "";
    public String email = "";
    public String ref_email = "";
    public String country = "";
    public String is_confirm = "";
    public String ucode = "";
    public String total_coin = "";
    public String per_hour_mining = "";
    public String start_date = "";
    public String device_type = "";
    public String device_token = "";
    public String token = "";
    public String gender = "";
    public String profile = "";

    /**
     * Leaves every field at its "" initializer, so a fresh instance reads as blank through both
     * the fields and the getters.
     */
    public LoginDataModel() {
    }

    /**
     * Example: with country holding "IN", the check passes and "IN" is returned. Whenever the
     * check reports the value empty, "" comes back instead.
     */
    public String getCountry() {
        return AppUtils.isEmptyString(country) ? "" : country;
    }

    public String getDevice_token() {
        return AppUtils.isEmptyString(device_token) ? "" : device_token;
    }

    public String getDevice_type() {
        return AppUtils.isEmptyString(device_type) ? "" : device_type;
    }

    public String getEmail() {
        return AppUtils.isEmptyString(email) ? "" : email;
    }

    public String getFname() {
        return AppUtils.isEmptyString(fname) ? "" : fname;
    }

    public String getGender() {
        return AppUtils.isEmptyString(gender) ? "" : gender;
    }

    public String getIs_confirm() {
        return AppUtils.isEmptyString(is_confirm) ? "" : is_confirm;
    }

    public String getLname() {
        return AppUtils.isEmptyString(lname) ? "" : lname;
    }

    public String getPer_hour_mining() {
        return AppUtils.isEmptyString(per_hour_mining) ? "" : per_hour_mining;
    }

    public String getProfile() {
        return AppUtils.isEmptyString(profile) ? "" : profile;
    }

    public String getRef_email() {
        return AppUtils.isEmptyString(ref_email) ? "" : ref_email;
    }

    public String getStart_date() {
        return AppUtils.isEmptyString(start_date) ? "" : start_date;
    }

    public String getToken() {
        return AppUtils.isEmptyString(token) ? "" : token;
    }

    public String getTotal_coin() {
        return AppUtils.isEmptyString(total_coin) ? "" : total_coin;
    }

    public String getUcode() {
        return AppUtils.isEmptyString(ucode) ? "" : ucode;
    }

    /**
     * Values such as user_id, total_coin and per_hour_mining stay strings here, so any numeric use
     * needs parsing by the caller. An empty value comes back as "", not "0".
     */
    public String getUser_id() {
        return AppUtils.isEmptyString(user_id) ? "" : user_id;
    }

    public String getUsername() {
        return AppUtils.isEmptyString(username) ? "" : username;
    }

    /**
     * Stores the argument unchanged, with no empty or null check; the fallback is applied only
     * when the matching getter reads the field.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setPer_hour_mining(String per_hour_mining) {
        this.per_hour_mining = per_hour_mining;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRef_email(String ref_email) {
        this.ref_email = ref_email;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
