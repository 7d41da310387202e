/*
 * Gson model for one stream entry: ids, type strings, a flags list, a Drm object, and the src,
 * bitrate and size values, all plain holders whose accessors do no checks. Bitrate and size arrive
 * as strings, so any numeric use needs parsing by the caller.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Web {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Null, not empty, when the JSON lacks a flags key.
     */
    @SerializedName("flags")
    @Expose
    private List<String> flags = null;
    @SerializedName("assetType")
    @Expose
    private String assetType;
    @SerializedName("drm")
    @Expose
    private Drm drm;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Declared after its accessors; Gson finds fields by reflection, so this position has no
     * effect on mapping, and the blank line below does not detach the annotations from the field.
     */
    @SerializedName("src")
    @Expose

    private String src;
    @SerializedName("bitrate")
    @Expose
    private String bitrate;
    @SerializedName("size")

    @Expose
    private String size;

    public String getAssetType() {
        return assetType;
    }

    public String getBitrate() {
        return bitrate;
    }

    public Drm getDrm() {
        return drm;
    }

    public List<String> getFlags() {
        return flags;
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    public void setFlags(List<String> flags) {
        this.flags = flags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
