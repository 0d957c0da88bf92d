/*
 * Holds one news item as seven String fields. Gson's @SerializedName binds each field to a
 * response key while the Java field uses an m prefix, for example "news_id" to mNewsId.
 */
package com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.newapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsDataModel implements Serializable {
    /**
     * No field has an initializer, so a key missing from the response leaves its field null and
     * the getter returns null. Dates stay as raw strings with no parsing here.
     */
    @SerializedName("created_date")
    private String mCreatedDate;
    @SerializedName("date")
    private String mDate;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("image")
    private String mImage;
    @SerializedName("news_id")
    private String mNewsId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("updated_date")
    private String mUpdatedDate;

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public String getDate() {
        return mDate;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the image value as received, with no URL building or checking.
     */
    public String getImage() {
        return mImage;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setNewsId(String newsId) {
        mNewsId = newsId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUpdatedDate(String updatedDate) {
        mUpdatedDate = updatedDate;
    }

}
