/*
 * Gson model for the dates object of a video record: five timestamps kept exactly as the JSON
 * strings arrive, with no parsing into date types and no check that they are ordered or well
 * formed.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dates {

    /**
     * Kept as a String, so no date format is enforced here; any caller that compares or displays
     * these values must parse them itself, and an absent key gives null.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("activate")
    @Expose
    private String activate;
    @SerializedName("deactivate")
    @Expose
    private String deactivate;
    @SerializedName("published")
    @Expose
    private String published;

    public String getActivate() {
        return activate;
    }

    public String getCreated() {
        return created;
    }

    public String getDeactivate() {
        return deactivate;
    }

    public String getPublished() {
        return published;
    }

    public String getUpdated() {
        return updated;
    }

    public void setActivate(String activate) {
        this.activate = activate;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeactivate(String deactivate) {
        this.deactivate = deactivate;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
