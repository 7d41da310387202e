/*
 * Top-level Gson holder that pairs one image string with the list of ErosContent categories;
 * contents stays null when the JSON has no contents key.
 */
package com.evbedor.otv.pojo.eros;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErosLauncherContents {
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("contents")
    @Expose
    private List<ErosContent> contents = null;

    public List<ErosContent> getContents() {
        return contents;
    }

    public String getImage() {
        return image;
    }

    public void setContents(List<ErosContent> contents) {
        this.contents = contents;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
