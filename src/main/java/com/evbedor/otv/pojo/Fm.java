/*
 * Groups FM entries under a category for Gson: an id, a category name and the FmIndividual list
 * built from the fms array. Fm implements Serializable, and so does FmIndividual, so a whole group
 * can be serialized with its entries. The list is null when the fms key is absent.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Fm implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("fms")
    private List<FmIndividual> fms = null;

    public String getCategoryName() {
        return categoryName;
    }

    public List<FmIndividual> getFms() {
        return fms;
    }

    public Integer getId() {
        return id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFms(List<FmIndividual> fms) {
        this.fms = fms;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
