package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

/**
 * None of the four fields has an initializer, so every getter returns null until its setter runs
 * or something outside this class fills the field.
 */
public class AdDetails {

    @a
    @c_2("ad_description")
    private String adDescription;
    @a
    @c_2("ad_image")
    private String adImage;
    @a
    @c_2("ad_redirect_url")
    private String adRedirectUrl;
    @a
    @c_2("ad_title")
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
