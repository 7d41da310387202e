/*
 * Serializable Gson model of a content entry. Unlike most models here it has setters, so code can
 * build or change an instance after parsing.
 */
package com.evbedor.otv.pojo.eros;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentData implements Serializable {

    /**
     * Boxed, so getId returns null when the key is absent, although setId takes a plain int.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Boxed so that it can be absent; getShowDetails turns null into false.
     */
    @SerializedName("show_details")
    @Expose
    private Boolean showDetails;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns true only when the flag is both non-null and true. For example, a missing
     * show_details gives false instead of throwing on unboxing.
     */
    public boolean getShowDetails() {
        return showDetails != null && showDetails;
    }

    /**
     * Accepts null, which getShowDetails then reports as false.
     */
    public void setShowDetails(Boolean showDetails) {
        this.showDetails = showDetails;
    }

}
