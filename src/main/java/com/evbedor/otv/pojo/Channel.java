package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so a whole category can be passed as is. The channel list serializes only when the
 * List implementation stored here is itself serializable.
 */
public class Channel implements Serializable {

    @a
    @c_2("category_id")
    private Integer categoryId;
    @a
    @c_2("category_title")
    private String categoryTitle;
    @a
    @c_2("message")
    private String message;
    /**
     * The explicit null matches the default. getChannels returns the stored list itself, so
     * callers must null-check before iterating.
     */
    @a
    @c_2("channels")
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
