package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and FmIndividual inside fms is Serializable too. A whole category therefore
 * serializes when the list implementation allows it.
 */
public class Fm implements Serializable {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("category_name")
    private String categoryName;
    @a
    @c_2("fms")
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
