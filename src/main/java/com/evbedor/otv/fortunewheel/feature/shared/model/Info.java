/*
 * Read-only Gson model holding a code, a title and a description parsed from JSON; it has no
 * setters. It is Serializable, so a whole instance can be carried in an Intent or a Bundle.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Info implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
