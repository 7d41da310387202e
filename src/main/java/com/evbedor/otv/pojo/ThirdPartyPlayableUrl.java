package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target of a response whose content the app does not read.
 */
public class ThirdPartyPlayableUrl {

    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
}
