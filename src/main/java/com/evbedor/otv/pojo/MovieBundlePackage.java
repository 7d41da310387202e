package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson with no validation. Any key missing from the response leaves its field null.
 */
public class MovieBundlePackage {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stored as the text received. No unit or format is enforced here.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("movie_parent_category")
    @Expose
    private String movieParentCategory;
    /**
     * Both prices arrive as strings and are never parsed here, so numeric use must convert them
     * and handle a null or non-numeric value. MovieDetails keeps its price as an Integer instead.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The only numeric field. Being an Integer, it is null when absent and throws if unboxed to
     * int.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("promotional_price")
    @Expose
    private String promotionalPrice;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MovieBundlePackage() {
    }


    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @return
     *     The movieParentCategory
     */
    public String getMovieParentCategory() {
        return movieParentCategory;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @return
     *     The productId
     */
    public Integer getProductId() {
        return productId;
    }

    /**
     * 
     * @return
     *     The promotionalPrice
     */
    public String getPromotionalPrice() {
        return promotionalPrice;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @param movieParentCategory
     *     The movie_parent_category
     */
    public void setMovieParentCategory(String movieParentCategory) {
        this.movieParentCategory = movieParentCategory;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @param productId
     *     The product_id
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * 
     * @param promotionalPrice
     *     The promotional_price
     */
    public void setPromotionalPrice(String promotionalPrice) {
        this.promotionalPrice = promotionalPrice;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
