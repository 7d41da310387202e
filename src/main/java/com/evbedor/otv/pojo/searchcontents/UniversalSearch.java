/*
 * Top-level search reply. It holds the p_id, p_title and p_image strings alongside a list of
 * SearchContent category blocks read from "content". That list stays null when the key is absent.
 */
package com.evbedor.otv.pojo.searchcontents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UniversalSearch {

    @SerializedName("content")
    @Expose
    private List<SearchContent> content = null;
    @SerializedName("p_id")
    @Expose
    private String pId;
    @SerializedName("p_title")
    @Expose
    private String pTitle;
    @SerializedName("p_image")
    @Expose
    private String pImage;

    public List<SearchContent> getContent() {
        return content;
    }

    public String getPId() {
        return pId;
    }

    public String getPTitle() {
        return pTitle;
    }

    /**
     * The accessors are spelled getpImage and setpImage, unlike getPId and getPTitle. Gson matches
     * the field directly, so only Java callers depend on these exact names.
     */
    public String getpImage() {
        return pImage;
    }

    public void setContent(List<SearchContent> content) {
        this.content = content;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setPTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    public void setpImage(String pImage) {
        this.pImage = pImage;
    }
}
