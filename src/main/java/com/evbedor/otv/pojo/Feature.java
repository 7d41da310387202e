/*
 * Serializable Gson model of a feature entry that can be carried in an Intent or a Bundle. Besides
 * its display strings, it nests a ChannelIndividual parsed from channel_detail. Every field is
 * read-only after parsing.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feature implements Serializable {

    /**
     * Boxed, so it is null when id is absent.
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
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("content_id")
    @Expose
    private String contentId;
    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * Parsed as a nested object and null when the key is absent. A non-null value can be
     * serialized together with its Feature only if ChannelIndividual is Serializable.
     */
    @SerializedName("channel_detail")
    @Expose
    private ChannelIndividual channelDetail;

    public Integer getId() {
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

    public String getRedirectUrl() {
        return redirectUrl;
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

    public ChannelIndividual getChannelDetail() {
        return channelDetail;
    }

}
