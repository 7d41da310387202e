/*
 * Gson model of one episode: media id, title, descriptions, episode number, image, length, a
 * subscription-validity value and a message.
 */
package com.evbedor.otv.pojo.alt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AltEpisode {

    /**
     * mediaId and episodesNumber are boxed, so each is null when absent.
     */
    @SerializedName("media_id")
    @Expose
    private Integer mediaId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("descriptions")
    @Expose
    private String descriptions;
    @SerializedName("episodes_number")
    @Expose
    private Integer episodesNumber;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the string sent rather than parsed into a duration.
     */
    @SerializedName("length")
    @Expose
    private String length;
    /**
     * An int, not a boolean: the key holds a number, and it reads as 0 when absent. The field and
     * its getter keep the JSON spelling.
     */
    @SerializedName("is_subscription_valid")
    @Expose
    private int is_subscription_valid;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public Integer getEpisodesNumber() {
        return episodesNumber;
    }

    public String getImage() {
        return image;
    }

    public String getLength() {
        return length;
    }

    public int getIs_subscription_valid() {
        return is_subscription_valid;
    }

    public String getMessage() {
        return message;
    }

}
