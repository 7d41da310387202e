/*
 * Gson model for a ticket response: the ticket string, an Integer ttl, a type, a drm_type and the
 * license_server_url that goes with them. Fields hold the JSON values unchanged, and the accessors
 * do no checks.
 */
package com.evbedor.otv.pojo.exoplayerdrm.streamticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamTicket {

    @SerializedName("ticket")
    @Expose
    private String ticket;
    /**
     * Boxed Integer, null when the response omits ttl; a fractional JSON number here makes Gson
     * fail the whole parse.
     */
    @SerializedName("ttl")
    @Expose
    private Integer ttl;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("drm_type")
    @Expose
    private String drmType;
    @SerializedName("license_server_url")
    @Expose
    private String licenseServerUrl;

    public String getDrmType() {
        return drmType;
    }

    public String getLicenseServerUrl() {
        return licenseServerUrl;
    }

    public String getTicket() {
        return ticket;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setLicenseServerUrl(String licenseServerUrl) {
        this.licenseServerUrl = licenseServerUrl;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
