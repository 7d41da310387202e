/*
 * Gson model of a channel category: a boxed id that is null when absent, and a name.
 */
package com.evbedor.otv.pojo.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelCategory {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
