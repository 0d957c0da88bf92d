/*
 * Carries one native advertisement record decoded by Gson from JSON, with each field bound to the
 * snake_case key in its @SerializedName. The class only stores values and has no logic of its own,
 * so the meaning of its flags is decided by the code that reads them.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NativeAdvertiseModel implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Integer rather than int, so a missing or null image_active key leaves this null, and
     * unboxing it into an int would throw a NullPointerException.
     */
    @SerializedName("image_active")
    @Expose
    private Integer imageActive;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("playstore_link")
    @Expose
    private String playstoreLink;
    @SerializedName("position")
    @Expose
    private String position;
    /**
     * Fixed so that serialized instances keep matching this class under Java serialization even if
     * the compiler-computed value would change.
     */
    private final static long serialVersionUID = -796801723952842173L;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getImageActive() {
        return imageActive;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlaystoreLink() {
        return playstoreLink;
    }

    public String getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageActive(Integer imageActive) {
        this.imageActive = imageActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlaystoreLink(String playstoreLink) {
        this.playstoreLink = playstoreLink;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
