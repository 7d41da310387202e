/*
 * Describes a data package offer that Gson reads from JSON: display text, image URLs, a free flag,
 * a promotion flag and two lists of Single_DataPack items. One list comes from the products key
 * and the other from free_products. Most field names keep the snake_case of their keys. The
 * products list is reachable through two getter and setter pairs that share one field.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPackage {

    @Expose
    @SerializedName("banner_image")
    private String banner_image;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("heading_title")
    private String heading_title;
    @Expose
    @SerializedName("image_link")
    private String image_link;
    /**
     * is_free is a Boolean wrapper, so an absent key yields null rather than false, and unboxing
     * it without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("is_free")
    private Boolean is_free;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("provider_image")
    private String provider_image;
    /**
     * The field is single_dataPacks but its key is products. getProducts and getSingle_dataPacks
     * both return this field, and setProducts and setSingle_dataPacks both replace it, so either
     * pair sees the other's writes.
     */
    @Expose
    @SerializedName("products")
    private List<Single_DataPack> single_dataPacks = null;
    /**
     * This list is kept separate from products and, like it, stays null when its key is absent.
     */
    @Expose
    @SerializedName("free_products")
    private List<Single_DataPack> freeProducts = null;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * This field defaults to false because Gson uses the implicit no-argument constructor, which
     * applies the initializer, and a missing has_free_promotion key leaves it untouched. is_free
     * has no initializer and stays null in the same case.
     */
    @Expose
    @SerializedName("has_free_promotion")
    private Boolean hasFreePromotion = false;

    public String getBanner_image() {
        return banner_image;
    }

    public String getDescription() {
        return description;
    }

    public List<Single_DataPack> getFreeProducts() {
        return freeProducts;
    }

    public Boolean getHasFreePromotion() {
        return hasFreePromotion;
    }

    public String getHeading_title() {
        return heading_title;
    }

    public String getImage_link() {
        return image_link;
    }

    public Boolean getIs_free() {
        return is_free;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public List<Single_DataPack> getProducts() {
        return single_dataPacks;
    }

    public String getProvider_image() {
        return provider_image;
    }

    public List<Single_DataPack> getSingle_dataPacks() {
        return single_dataPacks;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFreeProducts(List<Single_DataPack> freeProducts) {
        this.freeProducts = freeProducts;
    }

    public void setHasFreePromotion(Boolean hasFreePromotion) {
        this.hasFreePromotion = hasFreePromotion;
    }

    public void setHeading_title(String heading_title) {
        this.heading_title = heading_title;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setIs_free(Boolean is_free) {
        this.is_free = is_free;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<Single_DataPack> single_dataPacks) {
        this.single_dataPacks = single_dataPacks;
    }

    public void setProvider_image(String provider_image) {
        this.provider_image = provider_image;
    }

    public void setSingle_dataPacks(List<Single_DataPack> single_dataPacks) {
        this.single_dataPacks = single_dataPacks;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
