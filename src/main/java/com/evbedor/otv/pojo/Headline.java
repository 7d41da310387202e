package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.io.Serializable;

/**
 * Serializable so a headline can be passed whole. Every field is a String or Integer, so it
 * serializes without extra handling.
 */
public class Headline implements Serializable {

    /**
     * id is an Integer and may be null, so check it before unboxing.
     */
    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("category_name")
    private String categoryName;
    @a
    @c_2("image_url")
    private String imageUrl;
    @a
    @c_2("news_provider_name")
    private String newsProviderName;
    /**
     * newsType is an open string, not an enum, so any value passes through unchanged.
     */
    @a
    @c_2("news_type")
    private String newsType;
    @a
    @c_2("news_url")
    private String newsUrl;
    /**
     * primaryLogo and secondaryLogo come from separate keys, and either may be null independently
     * of the other.
     */
    @a
    @c_2("primary_logo")
    private String primaryLogo;
    @a
    @c_2("secondary_logo")
    private String secondaryLogo;
    @a
    @c_2("title")
    private String title;
    @a
    @c_2("short_desc")
    private String shortDesc;
    /**
     * date, createdAt and updatedAt are plain strings. Nothing here parses them, so sorting them
     * compares text, not time.
     */
    @a
    @c_2("date")
    private String date;
    @a
    @c_2("created_at")
    private String createdAt;
    @a
    @c_2("updated_at")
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
