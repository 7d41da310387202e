/*
 * Holds one category entry of a JSON response as Gson reads it: each field is filled from the key
 * named in its @SerializedName, and the getters and setters only read and replace fields with no
 * checks. A key absent from the JSON leaves its field null, so callers must null-check categoryId
 * and data before using them.
 */
package com.evbedor.otv.pojo.eros;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErosContent {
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
     * Starts null rather than empty, so for a response without a data key getData() returns null,
     * not an empty list.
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

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public List<ContentData> getData() {
        return data;
    }

    public void setData(List<ContentData> data) {
        this.data = data;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

}
