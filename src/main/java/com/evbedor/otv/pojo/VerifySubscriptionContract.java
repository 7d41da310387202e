/*
 * Gson model of a verification reply: an overall status, a separate invalid_pin flag, and an error
 * message.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifySubscriptionContract {

    /**
     * Both flags are primitives, so either one reads as false when its key is absent.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("invalid_pin")
    @Expose
    private boolean invalidPin;
    @SerializedName("error_message")
    @Expose
    private String errorMessage;

    public boolean getStatus() {
        return status;
    }

    public boolean getInvalidPin() {
        return invalidPin;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
