/*
 * Describes one sub-category entry as delivered in JSON, tied to its category through catId and
 * subcatId and carrying its link, banner, icon and name. Gson fills the annotated fields, while
 * the install flag stays separate and can only change through setCheckInstallOrNot.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategoryModel implements Serializable {
    @SerializedName("app_link")
    @Expose
    private String appLink;
    @SerializedName("banner")
    @Expose
    private String banner;
    /**
     * Kept under the JSON-style name banner_image, and its accessors are getBannerimage and
     * setBannerimage, so they do not follow the camel-case pattern of the other fields.
     */
    @SerializedName("banner_image")
    @Expose
    private String banner_image;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Both flags are boxed Integers: a missing key leaves null, so any code comparing them as int
     * values needs a null check before unboxing.
     */
    @SerializedName("image_active")
    @Expose
    private Integer imageActive;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("mapp_id")
    @Expose
    private String mappId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("subcat_id")
    @Expose
    private String subcatId;

    private boolean CheckInstallOrNot;

    public boolean isCheckInstallOrNot() {
        return CheckInstallOrNot;
    }

    public void setCheckInstallOrNot(boolean checkInstallOrNot) {
        CheckInstallOrNot = checkInstallOrNot;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getBanner() {
        return banner;
    }

    public String getBannerimage() {
        return banner_image;
    }

    public String getCatId() {
        return catId;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getImageActive() {
        return imageActive;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getMappId() {
        return mappId;
    }

    public String getName() {
        return name;
    }

    public String getSubcatId() {
        return subcatId;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerimage(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageActive(Integer imageActive) {
        this.imageActive = imageActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setMappId(String mappId) {
        this.mappId = mappId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }
}
