/*
 * Gson model of an ad setting that holds only a type string.
 */
package com.evbedor.otv.pojo.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdDetail {

    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

}
