/*
 * Gson model holding a single search_key string, which is null when the key is absent.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchKey {

    @SerializedName("search_key")
    @Expose
    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

}
