/*
 * Carries a banner link and a fortune-wheel link, each with its own show flag. Gson fills it from
 * JSON, and the SerializedName annotations map the snake_case keys onto the camelCase fields. The
 * no-argument constructor lets Gson create the object before it sets the fields.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionalBanners {

    @SerializedName("banner_link")
    @Expose
    private String bannerLink;
    @SerializedName("fortune_wheel_link")
    @Expose
    private String fortuneWheelLink;
    /**
     * Both this and showBanner are boxed, so a key missing from the JSON leaves null rather than
     * false, and unboxing that null into a boolean throws NullPointerException.
     */
    @SerializedName("fortune_wheel_show")
    @Expose
    private Boolean fortuneWheelShow;
    @SerializedName("show_banner")
    @Expose
    private Boolean showBanner;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PromotionalBanners() {
    }


    /**
     * 
     * @return
     *     The bannerLink
     */
    public String getBannerLink() {
        return bannerLink;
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
     *     The fortuneWheelShow
     */
    public Boolean getFortuneWheelShow() {
        return fortuneWheelShow;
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
     * @param bannerLink
     *     The banner_link
     */
    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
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
     * @param fortuneWheelShow
     *     The fortune_wheel_show
     */
    public void setFortuneWheelShow(Boolean fortuneWheelShow) {
        this.fortuneWheelShow = fortuneWheelShow;
    }

    /**
     * 
     * @param showBanner
     *     The show_banner
     */
    public void setShowBanner(Boolean showBanner) {
        this.showBanner = showBanner;
    }


}
