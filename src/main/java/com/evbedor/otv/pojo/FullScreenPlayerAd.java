/*
 * Holds an ad response with a name, an ad link, a redirect link and a message, each mapped by Gson
 * from the snake_case key in its @SerializedName. It implements Serializable and has only String
 * fields, so Java serialization stores it directly.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullScreenPlayerAd implements Serializable {

    /**
     * Any field stays null when the response omits its key.
     */
    @Expose
    @SerializedName("ad_link")
    private String adLink;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("redirect_link")
    private String redirectLink;

    public String getAdLink() {
        return adLink;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }
}
