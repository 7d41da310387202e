/*
 * Gson-mapped reply with a token and a message, both strings. Either is null when its key is
 * absent.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshPaymentToken {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("message")
    @Expose
    private String message;

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

}
