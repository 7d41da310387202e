/*
 * Maps one page of a paged JSON list into Gson fields: currentPage, lastPage and perPage are the
 * paging numbers, and data carries that page's items as ErosTvShow objects. The accessors read and
 * replace fields without validation.
 */
package com.evbedor.otv.pojo.eros;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErosEpisodeTvShow {

    /**
     * Boxed Integer so a missing key stays null instead of becoming 0; unboxing it directly into
     * an int would then throw NullPointerException.
     */
    @SerializedName("currentPage")
    @Expose
    private Integer currentPage;
    @SerializedName("data")
    @Expose
    private List<ErosTvShow> data = null;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;
    @SerializedName("perPage")
    @Expose
    private Integer perPage;

    /**
     * No args constructor for use in serialization
     *
     */
    public ErosEpisodeTvShow() {
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<ErosTvShow> getData() {
        return data;
    }

    public void setData(List<ErosTvShow> data) {
        this.data = data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

}
