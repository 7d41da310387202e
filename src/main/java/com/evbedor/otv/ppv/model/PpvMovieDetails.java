/*
 * Holds the full details of one pay-per-view movie as parsed by Gson. PPVMovieDetailActivity reads
 * it to fill the screen and to decide between buying and playing. Apart from the getters it has a
 * single setter, for subscriptionValid, which the activity sets to 1 after a successful purchase.
 */
package com.evbedor.otv.ppv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evbedor.otv.pojo.MovieDetails;

import java.util.List;

public class PpvMovieDetails {


    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("directors")
    @Expose
    private List<PpvItem> directors = null;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("genres")
    @Expose
    private String genres;

    @SerializedName("id")
    @Expose
    private Integer movieId;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String movieName;

    /**
     * A whole number, shown by the activity after a fixed text prefix.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("released_date")
    @Expose
    private String releasedDate;

    @SerializedName("starrings")
    @Expose
    private List<PpvItem> starrings = null;

    @SerializedName("trailers")
    @Expose
    private List<MovieDetails.Trailer> trailers = null;

    @SerializedName("notification_message")
    String notificationMessage;

    /**
     * 0 means the movie still has to be bought, and any other value lets Play start the player.
     */
    @SerializedName("is_subscription_valid")
    @Expose
    private Integer subscriptionValid;

    public String getDescription() {
        return description;
    }

    public List<PpvItem> getDirectors() {
        return directors;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenres() {
        return genres;
    }

    public Integer getMovieId() {
        return movieId;
    }

    public String getImage() {
        return image;
    }

    public Integer getSubscriptionValid() {
        return subscriptionValid;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public Integer getPrice() {
        return price;
    }

    public String getReleasedDate() {
        return releasedDate;
    }

    public List<PpvItem> getStarrings() {
        return starrings;
    }

    public List<MovieDetails.Trailer> getTrailers() {
        return trailers;
    }

    /**
     * In the code shown, only onPurchaseSuccess calls this, and it always passes 1.
     */
    public void setSubscriptionValid(Integer subscriptionValid) {
        this.subscriptionValid = subscriptionValid;
    }
}
