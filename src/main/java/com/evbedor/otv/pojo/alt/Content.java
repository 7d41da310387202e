/*
 * Gson model of one category row: a name, an id, a see_more flag and its Datum entries.
 * ProviderContent holds a list of these rows.
 */
package com.evbedor.otv.pojo.alt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Boxed, as is seeMore, so both are null when absent.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryID;
    @SerializedName("see_more")
    @Expose
    private Boolean seeMore;
    /**
     * Null rather than empty when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public String getCategory() {
        return category;
    }

    public Integer getCategoryID() {
        return categoryID;
    }

    public Boolean getSeeMore() {
        return seeMore;
    }

    public List<Datum> getData() {
        return data;
    }

}
