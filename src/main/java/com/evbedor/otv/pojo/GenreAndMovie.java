package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.util.List;

public class GenreAndMovie {

    @a
    @c_2("category_title")
    private String categoryTitle;
    @a
    @c_2("message")
    private String message;
    /**
     * Starts null and stays null if nothing fills it. getMovies returns the stored list itself, so
     * a caller's changes show up here.
     */
    @a
    @c_2("movies")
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
