/*
 * Gson model of a provider's page: one image plus a list of Content rows, which is null rather
 * than empty when contents is absent.
 */
package com.evbedor.otv.pojo.alt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderContent {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("contents")
    @Expose
    private List<Content> contents;

    public String getImage() {
        return image;
    }

    public List<Content> getContents() {
        return contents;
    }

}
