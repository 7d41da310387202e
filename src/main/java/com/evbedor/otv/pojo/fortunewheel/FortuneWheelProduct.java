/*
 * Gson maps one wheel product: a numeric id, the price as text, a message and the nested
 * "ad_details" object as AdDetails.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheelProduct {

    @SerializedName("product_id")
    @Expose
    private int productId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ad_details")
    @Expose
    private AdDetails adDetails;

    public int getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getMessage() {
        return message;
    }

    public AdDetails getAdDetails() {
        return adDetails;
    }

}
