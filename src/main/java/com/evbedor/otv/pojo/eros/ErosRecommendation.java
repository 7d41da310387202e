/*
 * Gson fills these four fields from the JSON keys named in their @SerializedName. No setters
 * exist, so getters only read values set during parsing.
 */
package com.evbedor.otv.pojo.eros;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErosRecommendation {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("type")
    @Expose
    private String type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

}
