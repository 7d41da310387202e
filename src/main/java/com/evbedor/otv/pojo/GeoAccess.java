package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

public class GeoAccess {

    /**
     * Boolean that stays null when unset. Unboxing it in a condition throws NullPointerException.
     */
    @a
    @c_2("geo_access")
    private Boolean geoAccess;
    @a
    @c_2("message")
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
