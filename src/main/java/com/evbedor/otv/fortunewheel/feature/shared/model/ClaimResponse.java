/*
 * Gson-mapped response with two strings, read from keys MsgText and message; Gson matches keys
 * case-sensitively, and an absent key leaves its field null.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimResponse {

    @SerializedName("MsgText")
    @Expose
    private String msgText;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
