/*
 * Read-only Gson target with no setters and no constructor, so only reflection fills the fields.
 * Every field carries both Expose and SerializedName, so it is read under either Gson exclusion
 * setting.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user of the top50UserList ranking (the data list of CommonResponseModel). All values arrive
 * as strings; a missing key leaves its field null.
 */
public class RankingModel implements Serializable {
    @Expose
    @SerializedName("fname")
    private String fname;
    @Expose
    @SerializedName("lname")
    private String lname;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("profile")
    private String profile;
    /**
     * total_coin and rank stay strings. Compared as text, "10" sorts before "9", so parse them
     * before any numeric sort or comparison.
     */
    @Expose
    @SerializedName("total_coin")
    private String total_coin;
    @Expose
    @SerializedName("rank")
    private String rank;

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile() {
        return profile;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public String getRank() {
        return rank;
    }
}
