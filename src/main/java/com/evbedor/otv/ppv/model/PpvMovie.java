/*
 * One movie in a pay-per-view list, filled by Gson from JSON and read only through getters by
 * PPVMovieAdapter. Each field takes the value of the JSON key named in its @SerializedName, such
 * as "id" for movieId and "name" for movieName. A key missing from the JSON leaves its field null.
 */
package com.evbedor.otv.ppv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evbedor.otv.pojo.MovieServiceProvider;

public class PpvMovie {

    @SerializedName("id")
    @Expose
    private Integer movieId;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("genres")
    @Expose
    private String genres;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("name")
    @Expose
    private String movieName;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("released_date")
    @Expose
    private String releasedDate;

    /**
     * Null when the JSON has no provider. PPVMovieAdapter checks for this before loading the
     * provider image.
     */
    @SerializedName("provider")
    @Expose
    private MovieServiceProvider provider;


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

    public String getLanguage() {
        return language;
    }

    public String getMovieName() {
        return movieName;
    }

    public MovieServiceProvider getProvider() {
        return provider;
    }

    public String getReleasedDate() {
        return releasedDate;
    }
}
