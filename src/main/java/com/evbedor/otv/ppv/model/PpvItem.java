/*
 * One name-and-picture entry from the directors or starrings list of PpvMovieDetails, filled by
 * Gson and shown by ItemAdapter.
 */
package com.evbedor.otv.ppv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PpvItem {


    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("title")
    @Expose
    private String title;


    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
