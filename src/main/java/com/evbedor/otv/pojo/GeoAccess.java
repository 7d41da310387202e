/*
 * Holds a JSON reply with a geo_access Boolean and a message. geoAccess is a wrapper, so it is
 * null when the key is absent and must be checked before unboxing.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoAccess {

    @Expose
    @SerializedName("geo_access")
    private Boolean geoAccess;
    @Expose
    @SerializedName("message")
    private String message;

    public Boolean getGeoAccess() {
        return geoAccess;
    }

    public String getMessage() {
        return message;
    }

    public void setGeoAccess(Boolean geoAccess) {
        this.geoAccess = geoAccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
