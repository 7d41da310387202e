/*
 * Gson model for a license response: string fields for provider, owner, message type, status and
 * the license itself, an Integer internal status, and two lists of untyped elements. Nothing here
 * decodes or validates the license string; it is held exactly as received.
 */
package com.evbedor.otv.pojo.exoplayerdrm.drmlicense;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DRMLicense {

    @SerializedName("content_provider")
    @Expose
    private String contentProvider;
    @SerializedName("message_type")
    @Expose
    private String messageType;
    @SerializedName("license")
    @Expose
    private String license;
    /**
     * The element type is Object, so each entry is whatever Gson makes of it; for example, a JSON
     * object becomes a LinkedTreeMap and a number a Double. The list itself stays null if the key
     * is missing.
     */
    @SerializedName("supported_tracks")
    @Expose
    private List<Object> supportedTracks = null;
    @SerializedName("content_owner")
    @Expose
    private String contentOwner;
    @SerializedName("client_info")
    @Expose
    private List<Object> clientInfo = null;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed so an absent key is null rather than 0; comparing it with == against another Integer
     * compares references, so use equals, or unbox after a null check.
     */
    @SerializedName("internal_status")
    @Expose
    private Integer internalStatus;

    public List<Object> getClientInfo() {
        return clientInfo;
    }

    public String getContentOwner() {
        return contentOwner;
    }

    public String getContentProvider() {
        return contentProvider;
    }

    public Integer getInternalStatus() {
        return internalStatus;
    }

    public String getLicense() {
        return license;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStatus() {
        return status;
    }

    public List<Object> getSupportedTracks() {
        return supportedTracks;
    }

    public void setClientInfo(List<Object> clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setContentOwner(String contentOwner) {
        this.contentOwner = contentOwner;
    }

    public void setContentProvider(String contentProvider) {
        this.contentProvider = contentProvider;
    }

    public void setInternalStatus(Integer internalStatus) {
        this.internalStatus = internalStatus;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportedTracks(List<Object> supportedTracks) {
        this.supportedTracks = supportedTracks;
    }
}
