/*
 * Groups search hits under one category: the category's name, id, type and image type, plus the
 * matching items as ContentData objects from the "data" array. UniversalSearch holds a list of
 * these blocks.
 */
package com.evbedor.otv.pojo.searchcontents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evbedor.otv.pojo.eros.ContentData;

import java.util.List;

public class SearchContent {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_type")
    @Expose
    private String categoryType;
    /**
     * Because of the explicit null initializer, an absent or null "data" key leaves getData()
     * returning null rather than an empty list, so loops over it need a null check.
     */
    @SerializedName("data")
    @Expose
    private List<ContentData> data = null;
    @SerializedName("image_type")
    @Expose
    private String imageType;

    public String getCategory() {
        return category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public List<ContentData> getData() {
        return data;
    }

    public String getImageType() {
        return imageType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setData(List<ContentData> data) {
        this.data = data;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
