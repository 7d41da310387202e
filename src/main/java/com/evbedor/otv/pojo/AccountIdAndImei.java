/*
 * Gson model of a status-and-message reply; it has no setters.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountIdAndImei {

    /**
     * Boxed Boolean that is null when status is absent, so callers must check for null before
     * unboxing it.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
