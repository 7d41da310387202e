/*
 * Gson-mapped item carrying a single "image" string, read through getImage.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferImages {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

}
