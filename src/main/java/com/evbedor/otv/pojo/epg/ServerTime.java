/*
 * Serializable Gson model that holds the server time as an unparsed string.
 */
package com.evbedor.otv.pojo.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerTime implements Serializable {

    @SerializedName("time")
    @Expose
    private String time;

    public String getTime() {
        return time;
    }

}
