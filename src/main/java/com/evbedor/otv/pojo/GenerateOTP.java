/*
 * Holds a JSON response with a success flag, a transaction id, a from date, a to date, the msisdn
 * and a message, all mapped by Gson from the keys in @SerializedName.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateOTP {

    /**
     * Both dates arrive and stay as plain Strings, and nothing here parses them or checks their
     * format.
     */
    @Expose
    @SerializedName("from_date")
    private String fromDate;
    @Expose
    @SerializedName("to_date")
    private String toDate;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    /**
     * success is a Boolean wrapper, so a response without the key leaves null. Check it for null
     * before using it in a condition, or unboxing throws NullPointerException.
     */
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("transaction_id")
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
