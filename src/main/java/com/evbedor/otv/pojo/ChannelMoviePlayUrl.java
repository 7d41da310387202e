/*
 * Holds a JSON response made of a link, a web view link, an ad URL with a nested AdDetails object,
 * a server type, a timeout and a message. Gson reads each field from the key in its
 * @SerializedName.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelMoviePlayUrl {

    /**
     * Gson builds this nested object from the ad_details JSON object, and the field is null when
     * that key is absent.
     */
    @Expose
    @SerializedName("ad_details")
    private AdDetails adDetails;
    @Expose
    @SerializedName("ad_url")
    private String adUrl;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * serverType and timeout are Integer, so either can be null and needs a null check before it
     * is unboxed to int.
     */
    @Expose
    @SerializedName("server_type")
    private Integer serverType;
    @Expose
    @SerializedName("timeout")
    private Integer timeout;
    @Expose
    @SerializedName("web_view_link")
    private String webViewLink;

    public AdDetails getAdDetails() {
        return adDetails;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public Integer getServerType() {
        return serverType;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getWebViewLink() {
        return webViewLink;
    }

    public void setAdDetails(AdDetails adDetails) {
        this.adDetails = adDetails;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setWebViewLink(String webViewLink) {
        this.webViewLink = webViewLink;
    }
}
