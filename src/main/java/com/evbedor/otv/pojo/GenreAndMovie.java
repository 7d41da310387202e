/*
 * Groups movies under a category title with a message, as Gson reads them from JSON. The movies
 * list is built from the movies array and stays null when that key is absent, so callers must
 * check it before iterating.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenreAndMovie {

    @Expose
    @SerializedName("category_title")
    private String categoryTitle;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("movies")
    private List<Movie> movies = null;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getMessage() {
        return message;
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
    }
}
