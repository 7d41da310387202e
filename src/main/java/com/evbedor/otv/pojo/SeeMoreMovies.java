/*
 * Gson model of one page of MovieBaseContentList entries. When their keys are missing, data is
 * null rather than empty, and the boxed lastPage is null.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeeMoreMovies {

    @SerializedName("data")
    @Expose
    private List<MovieBaseContentList> data;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;

    public List<MovieBaseContentList> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

}
