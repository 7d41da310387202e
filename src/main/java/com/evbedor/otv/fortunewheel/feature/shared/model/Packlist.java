/*
 * Serializable Gson model that pairs a product id with an image string.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Packlist implements Serializable {

    /**
     * Boxed, so it stays null when product_id is missing from the JSON.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getProductId() {
        return productId;
    }

    public String getImage() {
        return image;
    }

}
