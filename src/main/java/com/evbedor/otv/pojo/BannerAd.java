/*
 * Gson model of a banner ad. It holds display fields (name, description, image) plus link, type,
 * content_id and provider strings, all kept exactly as parsed. Every field is read-only after
 * parsing.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerAd {

    /**
     * Integer rather than int, so a missing id reads as null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("content_id")
    @Expose
    private String contentId;
    @SerializedName("provider")
    @Expose
    private String provider;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getProvider() {
        return provider;
    }

}
