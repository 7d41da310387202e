/*
 * Pairs a home_show flag with the list of MovieServiceProvider entries from "providers", both
 * decoded by Gson. The list starts null and stays null when its key is missing, and the flag is a
 * boxed Boolean that can also be null.
 */
package com.evbedor.otv.pojo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evbedor.otv.pojo.MovieServiceProvider;

import java.util.List;

public class ServiceProvider {

    @SerializedName("home_show")
    @Expose
    private Boolean homeShow;
    @SerializedName("providers")
    @Expose
    private List<MovieServiceProvider> providers = null;

    public Boolean getHomeShow() {
        return homeShow;
    }

    public List<MovieServiceProvider> getProviders() {
        return providers;
    }

    public void setHomeShow(Boolean homeShow) {
        this.homeShow = homeShow;
    }

    public void setProviders(List<MovieServiceProvider> providers) {
        this.providers = providers;
    }
}
