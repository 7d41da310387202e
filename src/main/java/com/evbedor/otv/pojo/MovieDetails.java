package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so any field change alters the computed one and breaks
 * reading older serialized copies. Gson fills it field by field, and any key missing from the
 * response leaves its wrapper or String field null.
 */
public class MovieDetails implements Serializable {

    @SerializedName("award")
    @Expose
    private String award;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("director")
    @Expose
    private String director;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * is_ala_cart, is_subscription_valid and is_youtube are Integer flags, not Booleans. Each is
     * null when absent, so compare against a value instead of unboxing.
     */
    @SerializedName("is_ala_cart")
    @Expose
    private Integer isAlaCart;
    @SerializedName("is_subscription_valid")
    @Expose
    private Integer isSubscriptionValid;
    @SerializedName("is_youtube")
    @Expose
    private Integer isYoutube;
    @SerializedName("media_id")
    @Expose
    private Integer mediaId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("notification_message")
    @Expose
    private String notificationMessage;
    /**
     * The field keeps its snake_case name, so the accessors are getPoster_image and
     * setPoster_image. Renaming them breaks callers even though the annotation keeps the JSON key
     * fixed.
     */
    @SerializedName("poster_image")
    @Expose
    private String poster_image;
    /**
     * An Integer here, while MovieBundlePackage keeps its prices as Strings. It is null when the
     * key is missing.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Kept as the raw string. No date format is parsed or checked here.
     */
    @SerializedName("released_date")
    @Expose
    private String releasedDate;
    @SerializedName("starring")
    @Expose
    private String starring;
    /**
     * No unit is stated here. The value is passed through as received and is null when absent.
     */
    @SerializedName("timeout")
    @Expose
    private Integer timeout;
    /**
     * A single trailer string sits next to the trailers list. Each is filled from its own key, and
     * either may be absent independently.
     */
    @SerializedName("trailer")
    @Expose
    private String trailer;
    /**
     * Null, not empty, when the response has no "trailers" key.
     */
    @SerializedName("trailers")
    @Expose
    private List<Trailer> trailers = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MovieDetails() {
    }


    /**
     * 
     * @return
     *     The award
     */
    public String getAward() {
        return award;
    }

    /**
     * 
     * @return
     *     The categoryId
     */
    public Integer getCategoryId() {
        return categoryId;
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
     *     The director
     */
    public String getDirector() {
        return director;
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
     *     The id
     */
    public Integer getId() {
        return id;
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
     *     The isAlaCart
     */
    public Integer getIsAlaCart() {
        return isAlaCart;
    }

    /**
     * 
     * @return
     *     The isSubscriptionValid
     */
    public Integer getIsSubscriptionValid() {
        return isSubscriptionValid;
    }

    /**
     * 
     * @return
     *     The isYoutube
     */
    public Integer getIsYoutube() {
        return isYoutube;
    }

    /**
     * 
     * @return
     *     The mediaId
     */
    public Integer getMediaId() {
        return mediaId;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The notificationMessage
     */
    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * 
     * @return
     *     The poster_image
     */
    public String getPoster_image() {
        return poster_image;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Integer getPrice() {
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
     *     The rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * 
     * @return
     *     The releasedDate
     */
    public String getReleasedDate() {
        return releasedDate;
    }

    /**
     * 
     * @return
     *     The starring
     */
    public String getStarring() {
        return starring;
    }

    /**
     * 
     * @return
     *     The timeout
     */
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * 
     * @return
     *     The trailer
     */
    public String getTrailer() {
        return trailer;
    }

    /**
     * 
     * @return
     *     The trailers
     */
    public List<Trailer> getTrailers() {
        return trailers;
    }

    /**
     * 
     * @param award
     *     The award
     */
    public void setAward(String award) {
        this.award = award;
    }

    /**
     * 
     * @param categoryId
     *     The category_id
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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
     * @param director
     *     The director
     */
    public void setDirector(String director) {
        this.director = director;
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
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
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
     * @param isAlaCart
     *     The is_ala_cart
     */
    public void setIsAlaCart(Integer isAlaCart) {
        this.isAlaCart = isAlaCart;
    }

    /**
     * 
     * @param isSubscriptionValid
     *     The is_subscription_valid
     */
    public void setIsSubscriptionValid(Integer isSubscriptionValid) {
        this.isSubscriptionValid = isSubscriptionValid;
    }

    /**
     * 
     * @param isYoutube
     *     The is_youtube
     */
    public void setIsYoutube(Integer isYoutube) {
        this.isYoutube = isYoutube;
    }

    /**
     * 
     * @param mediaId
     *     The media_id
     */
    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param notificationMessage
     *     The notification_message
     */
    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * 
     * @param poster_image
     *     The poster_image
     */
    public void setPoster_image(String poster_image) {
        this.poster_image = poster_image;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Integer price) {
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
     * @param rating
     *     The rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 
     * @param releasedDate
     *     The released_date
     */
    public void setReleasedDate(String releasedDate) {
        this.releasedDate = releasedDate;
    }

    /**
     * 
     * @param starring
     *     The starring
     */
    public void setStarring(String starring) {
        this.starring = starring;
    }

    /**
     * 
     * @param timeout
     *     The timeout
     */
    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * 
     * @param trailer
     *     The trailer
     */
    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    /**
     * 
     * @param trailers
     *     The trailers
     */
    public void setTrailers(List<Trailer> trailers) {
        this.trailers = trailers;
    }

    /**
     * A non-static inner class, so each instance refers to an enclosing MovieDetails. Java
     * serialization writes that instance along with it, which needs the outer class to stay
     * Serializable.
     */
    public class Trailer implements Serializable {

        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("url")
        @Expose
        private String url;

        /**
         * No args constructor for use in serialization
         * 
         */
        public Trailer() {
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
         *     The url
         */
        public String getUrl() {
            return url;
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
         * @param url
         *     The url
         */
        public void setUrl(String url) {
            this.url = url;
        }


    }

}
