package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each field is read from its own key and left null when that key is absent. Nothing here ties
 * type, ad_type or provider to which of the other fields are filled.
 */
public class PromotionalBannersNew {

    @SerializedName("ad_type")
    @Expose
    private String adType;
    /**
     * A nested JSON object parsed into ChannelIndividual. It is null when the key is missing, so
     * check it before reading through it.
     */
    @SerializedName("channel_details")
    @Expose
    private ChannelIndividual channelDetails;
    /**
     * A String, while id is an Integer. They come from separate keys, and neither is converted
     * into the other.
     */
    @SerializedName("content_id")
    @Expose
    private String contentId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The link fields are kept as the text received. No URL format is checked here.
     */
    @SerializedName("fortune_wheel_link")
    @Expose
    private String fortuneWheelLink;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    /**
     * Null when absent. Unboxing it directly throws, whereas Boolean.TRUE.equals(...) treats null
     * as false.
     */
    @SerializedName("show_banner")
    @Expose
    private Boolean showBanner;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PromotionalBannersNew() {
    }


    /**
     * 
     * @return
     *     The adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     * 
     * @return
     *     The channelDetails
     */
    public ChannelIndividual getChannelDetails() {
        return channelDetails;
    }

    /**
     * 
     * @return
     *     The contentId
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The fortuneWheelLink
     */
    public String getFortuneWheelLink() {
        return fortuneWheelLink;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @return
     *     The provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     * 
     * @return
     *     The redirectUrl
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * 
     * @return
     *     The showBanner
     */
    public Boolean getShowBanner() {
        return showBanner;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param adType
     *     The ad_type
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 
     * @param channelDetails
     *     The channel_details
     */
    public void setChannelDetails(ChannelIndividual channelDetails) {
        this.channelDetails = channelDetails;
    }

    /**
     * 
     * @param contentId
     *     The content_id
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @param fortuneWheelLink
     *     The fortune_wheel_link
     */
    public void setFortuneWheelLink(String fortuneWheelLink) {
        this.fortuneWheelLink = fortuneWheelLink;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @param provider
     *     The provider
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * 
     * @param redirectUrl
     *     The redirect_url
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * 
     * @param showBanner
     *     The show_banner
     */
    public void setShowBanner(Boolean showBanner) {
        this.showBanner = showBanner;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }


}
