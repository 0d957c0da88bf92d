/*
 * Gson-mapped record for an update-check response, holding Android and iOS version and update
 * values plus an id, all kept as strings. It implements Serializable without an explicit
 * serialVersionUID, so the runtime derives one from the class shape and changes to its members
 * alter it.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateModel implements Serializable {

    public String getAndroidUpdate() {
        return androidUpdate;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getId() {
        return id;
    }

    public String getIosUpdate() {
        return iosUpdate;
    }

    public String getIosVersiom() {
        return iosVersiom;
    }

    public void setAndroidUpdate(String androidUpdate) {
        this.androidUpdate = androidUpdate;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIosUpdate(String iosUpdate) {
        this.iosUpdate = iosUpdate;
    }

    public void setIosVersiom(String iosVersiom) {
        this.iosVersiom = iosVersiom;
    }

    /**
     * Versions stay strings, so plain string comparison puts "10" before "9"; numeric ordering
     * needs parsing first.
     */
    @SerializedName("android_version")
    @Expose
    private String androidVersion;

    @SerializedName("android_update")
    @Expose
    private String androidUpdate;

    /**
     * Gson fills this only from a JSON key spelled exactly "ios_versiom"; any other spelling
     * leaves it null.
     */
    @SerializedName("ios_versiom")
    @Expose
    private String iosVersiom;

    @SerializedName("ios_update")
    @Expose
    private String iosUpdate;

    @SerializedName("id")
    @Expose
    private String id;

}
