/*
 * Gson model of a provider id and an image.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionContentProvider {

    /**
     * The serialized name is p_id, and its getter is getPId.
     */
    @SerializedName("p_id")
    @Expose
    private String pId;
    @SerializedName("image")
    @Expose
    private String image;

    public String getPId() {
        return pId;
    }

    public String getImage() {
        return image;
    }

}
