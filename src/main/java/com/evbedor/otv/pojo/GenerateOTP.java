package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

public class GenerateOTP {

    /**
     * fromDate and toDate are raw strings. Nothing here parses them, so any format check falls to
     * the caller.
     */
    @a
    @c_2("from_date")
    private String fromDate;
    @a
    @c_2("to_date")
    private String toDate;
    @a
    @c_2("message")
    private String message;
    @a
    @c_2("msisdn")
    private String msisdn;
    /**
     * success is a Boolean and may be null. Boolean.TRUE.equals avoids a NullPointerException from
     * unboxing.
     */
    @a
    @c_2("success")
    private Boolean success;
    @a
    @c_2("transaction_id")
    private String transactionId;

    public String getFromDate() {
        return fromDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getToDate() {
        return toDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
