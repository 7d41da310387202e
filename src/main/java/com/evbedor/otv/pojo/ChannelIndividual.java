package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.io.Serializable;

/**
 * Serializable so entries can travel inside a Channel. Every field starts null, since none has an
 * initializer.
 */
public class ChannelIndividual implements Serializable {

    /**
     * The names cross over here. "category_id" fills channelCategoryId, while
     * "channel_category_id" fills the ForIntermediateApi field. Keep each annotation string with
     * its own field when renaming.
     */
    @a
    @c_2("category_id")
    private Integer channelCategoryId;
    @a
    @c_2("channel_category_id")
    private Integer channelCategoryIdForIntermediateApi;
    @a
    @c_2("channel_id")
    private Integer channelId;
    @a
    @c_2("channel_logo")
    private String channelLogo;
    @a
    @c_2("channel_name")
    private String channelName;
    /**
     * isAlaCart and isSubscriptionValid are Integer, not Boolean, and stay null when unset.
     * Unboxing either without a null check throws NullPointerException.
     */
    @a
    @c_2("is_ala_cart")
    private Integer isAlaCart;
    @a
    @c_2("is_subscription_valid")
    private Integer isSubscriptionValid;
    @a
    @c_2("message")
    private String message;

    public Integer getChannelCategoryId() {
        return channelCategoryId;
    }

    public Integer getChannelCategoryIdForIntermediateApi() {
        return channelCategoryIdForIntermediateApi;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getIsAlaCart() {
        return isAlaCart;
    }

    public Integer getIsSubscriptionValid() {
        return isSubscriptionValid;
    }

    public String getMessage() {
        return message;
    }

    public void setChannelCategoryId(Integer channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    public void setChannelCategoryIdForIntermediateApi(Integer channelCategoryIdForIntermediateApi) {
        this.channelCategoryIdForIntermediateApi = channelCategoryIdForIntermediateApi;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIsAlaCart(Integer isAlaCart) {
        this.isAlaCart = isAlaCart;
    }

    public void setIsSubscriptionValid(Integer isSubscriptionValid) {
        this.isSubscriptionValid = isSubscriptionValid;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
