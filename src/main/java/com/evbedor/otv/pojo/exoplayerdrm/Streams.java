/*
 * Gson-mapped wrapper whose "web" key becomes a list of Web entries; null when absent.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Streams {

    @SerializedName("web")
    @Expose
    private List<Web> web;

    public List<Web> getWeb() {
        return web;
    }

}
