package com.evbedor.otv.pojo.exoplayerdrm.deviceregistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Part of a response that the app does not read.
 */
public class Links {

    @SerializedName("self")
    @Expose
    private Object self;
}
