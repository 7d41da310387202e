/*
 * Holds a JSON reply with an msisdn, a message and a Boolean status, mapped by Gson through
 * @SerializedName. Unlike the String status in HeaderEnrichment, this status is a Boolean, so an
 * absent key leaves null, which must be checked before unboxing.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderEnrichmentNew {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
