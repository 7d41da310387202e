/*
 * Gson-mapped DRM entry carrying a single "type" string, read through getType.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Drm {

    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

}
