/*
 * Gson model for a device registration response: a numeric id, a name, uuid and type, four loosely
 * typed fields, and a Links object read from the _links key. The accessors only read and replace
 * fields.
 */
package com.evbedor.otv.pojo.exoplayerdrm.deviceregistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistration {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes String, a
     * number Double, an object a LinkedTreeMap, an array an ArrayList, and JSON null stays null.
     * Callers must check with instanceof before casting.
     */
    @SerializedName("app_version")
    @Expose
    private Object appVersion;
    @SerializedName("user_agent")
    @Expose
    private Object userAgent;
    @SerializedName("ip_address")
    @Expose
    private Object ipAddress;
    @SerializedName("config")
    @Expose
    private Object config;
    @SerializedName("_links")
    @Expose
    private Links links;

    public Object getAppVersion() {
        return appVersion;
    }

    public Object getConfig() {
        return config;
    }

    public Integer getId() {
        return id;
    }

    public Object getIpAddress() {
        return ipAddress;
    }

    public Links getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object getUserAgent() {
        return userAgent;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIpAddress(Object ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAgent(Object userAgent) {
        this.userAgent = userAgent;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
