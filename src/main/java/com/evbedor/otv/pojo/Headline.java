/*
 * Holds one news headline read by Gson: an id, category and provider names, a news type, and URLs
 * for the image, the news page and two logos. It also holds a title, a short description and three
 * date strings. It implements Serializable with only String and Integer fields, so a headline can
 * be serialized as is, and it appears in Content.newsList.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Headline implements Serializable {

    /**
     * id is an Integer and stays null when the key is absent. Unboxing it to int, for example to
     * use it as a map key or list index, throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Most keys are snake_case and map to camelCase fields, for example news_provider_name to
     * newsProviderName and short_desc to shortDesc. Changing a key means editing only its
     * annotation string.
     */
    @Expose
    @SerializedName("news_provider_name")
    private String newsProviderName;
    @Expose
    @SerializedName("news_type")
    private String newsType;
    @Expose
    @SerializedName("news_url")
    private String newsUrl;
    @Expose
    @SerializedName("primary_logo")
    private String primaryLogo;
    @Expose
    @SerializedName("secondary_logo")
    private String secondaryLogo;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("short_desc")
    private String shortDesc;
    /**
     * date, created_at and updated_at are kept as raw Strings with no parsing here, so sorting or
     * comparing them needs a conversion that fits the server's format.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNewsProviderName() {
        return newsProviderName;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getPrimaryLogo() {
        return primaryLogo;
    }

    public String getSecondaryLogo() {
        return secondaryLogo;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNewsProviderName(String newsProviderName) {
        this.newsProviderName = newsProviderName;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setPrimaryLogo(String primaryLogo) {
        this.primaryLogo = primaryLogo;
    }

    public void setSecondaryLogo(String secondaryLogo) {
        this.secondaryLogo = secondaryLogo;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
