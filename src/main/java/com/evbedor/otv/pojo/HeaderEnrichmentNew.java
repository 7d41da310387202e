package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

public class HeaderEnrichmentNew {

    @a
    @c_2("message")
    private String message;
    @a
    @c_2("msisdn")
    private String msisdn;
    /**
     * status is a Boolean here, unlike the String status in HeaderEnrichment, and it may be null
     * when unset.
     */
    @a
    @c_2("status")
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
