/*
 * Holds the advertisement fields of a JSON response, mapped by Gson from snake_case keys to
 * camelCase fields through @SerializedName. ChannelMoviePlayUrl nests one of these under its
 * ad_details key.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdDetails {

    /**
     * Every field is a String and stays null when its key is absent from the JSON, so any getter
     * here can return null.
     */
    @Expose
    @SerializedName("ad_description")
    private String adDescription;
    @Expose
    @SerializedName("ad_image")
    private String adImage;
    @Expose
    @SerializedName("ad_redirect_url")
    private String adRedirectUrl;
    @Expose
    @SerializedName("ad_title")
    private String adTitle;

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdRedirectUrl() {
        return adRedirectUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdRedirectUrl(String adRedirectUrl) {
        this.adRedirectUrl = adRedirectUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
