/*
 * Describes a single channel as Gson reads it: two category ids, a channel id, a logo, a name, two
 * integer flags and a message. Each field is filled only from the JSON key named in its
 * @SerializedName, so any key the server omits leaves that field null. The class appears in
 * Channel.channels and Content.channelList, and it implements Serializable so those lists can be
 * serialized with it.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelIndividual implements Serializable {

    /**
     * The category_id key fills this field and the channel_category_id key fills the next one. A
     * response that carries only one of the two keys leaves the other null, so code reading a
     * category id must use the getter that matches the response it parsed.
     */
    @Expose
    @SerializedName("category_id")
    private Integer channelCategoryId;
    @Expose
    @SerializedName("channel_category_id")
    private Integer channelCategoryIdForIntermediateApi;
    @Expose
    @SerializedName("channel_id")
    private Integer channelId;
    @Expose
    @SerializedName("channel_logo")
    private String channelLogo;
    @Expose
    @SerializedName("channel_name")
    private String channelName;
    /**
     * Both flags are Integer rather than int, so an absent key leaves null. Unboxing that null in
     * an int comparison throws NullPointerException, so check for null first.
     */
    @Expose
    @SerializedName("is_ala_cart")
    private Integer isAlaCart;
    @Expose
    @SerializedName("is_subscription_valid")
    private Integer isSubscriptionValid;
    @Expose
    @SerializedName("message")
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
