/*
 * Gson-mapped record for one ad account entry. Its six string fields are each filled from the JSON
 * key in their @SerializedName and exposed through plain getters and setters.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiseDataModelClass implements Serializable {


    /**
     * A fixed id keeps earlier serialized instances readable after compatible edits to the class;
     * changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4332044552465742839L;

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return AccountType;
    }

    public String getAddSize() {
        return addSize;
    }

    public String getAddType() {
        return addType;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setAddSize(String addSize) {
        this.addSize = addSize;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @SerializedName("acc_id")
    @Expose
    private String accountNo;

    @SerializedName("acc_type")
    @Expose
    private String AccountType;

    @SerializedName("add_size")
    @Expose
    private String addSize;

    @SerializedName("add_type")
    @Expose
    private String addType;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("key")
    @Expose
    private String key;

}
