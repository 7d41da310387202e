/*
 * Models one category of channels from a JSON response: its id, title, a message string and the
 * ChannelIndividual entries Gson builds from the channels array. Channel implements Serializable,
 * and so does ChannelIndividual, so Java serialization can write a Channel together with its
 * entries.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("category_title")
    private String categoryTitle;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * This list stays null, not empty, when the JSON has no channels key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("channels")
    private List<ChannelIndividual> channels = null;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<ChannelIndividual> getChannels() {
        return channels;
    }

    public String getMessage() {
        return message;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setChannels(List<ChannelIndividual> channels) {
        this.channels = channels;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
