/*
 * Gson model of a play reply carrying a link, a timeout and a message.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FmPlay {

    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Primitive int, so a missing timeout reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("timeout")
    @Expose
    private int timeout;
    @SerializedName("message")
    @Expose
    private String message;

    public String getLink() {
        return link;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getMessage() {
        return message;
    }

}
