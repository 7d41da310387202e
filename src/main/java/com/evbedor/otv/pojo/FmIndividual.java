/*
 * Holds one FM entry read by Gson: its own id, the id of its category, an image URL, a name and an
 * integer subscription flag. It is Serializable and is held in both Fm.fms and Content.fmList.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FmIndividual implements Serializable {

    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * This is an Integer rather than an int, so an absent is_subscription_valid key leaves null,
     * and unboxing that null in a comparison throws NullPointerException.
     */
    @Expose
    @SerializedName("is_subscription_valid")
    private Integer isSubscriptionValid;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsSubscriptionValid() {
        return isSubscriptionValid;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsSubscriptionValid(Integer isSubscriptionValid) {
        this.isSubscriptionValid = isSubscriptionValid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
