/*
 * Gson model of a payment operation reply: a numeric status code plus error, details and message
 * strings.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TpayResponse {

    /**
     * Primitive int, so a missing code reads as 0 and cannot be told apart from a sent 0.
     */
    @SerializedName("operation_status_code")
    @Expose
    private int operationStatusCode;
    @SerializedName("error_message")
    @Expose
    private String errorMessage;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("message")
    @Expose
    private String message;

    public int getOperationStatusCode() {
        return operationStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

}
