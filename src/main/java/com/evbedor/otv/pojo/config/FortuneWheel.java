/*
 * Gson model of the fortune wheel setting: an enabled flag, a description and an image string.
 */
package com.evbedor.otv.pojo.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheel {

    /**
     * Primitive, so a missing enabled key reads as false.
     */
    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    public boolean getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

}
