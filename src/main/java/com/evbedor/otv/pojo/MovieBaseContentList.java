/*
 * Gson model of one content entry: id, title, description, image, type and a show_details flag.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieBaseContentList {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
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
     * Boxed, so getShowDetails returns null when the key is absent and needs a null check before
     * unboxing; ContentData.getShowDetails does that check itself.
     */
    @SerializedName("show_details")
    @Expose
    private Boolean showDetails;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public Boolean getShowDetails() {
        return showDetails;
    }

}
