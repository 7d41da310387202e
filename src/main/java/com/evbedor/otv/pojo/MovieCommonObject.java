/*
 * Holds one movie's id, name, type, image and, optionally, a description and a show-details flag.
 * Every value is set once through a constructor and only read afterwards, since there are no
 * setters. Implementing Serializable lets instances be written with standard Java serialization.
 */
package com.evbedor.otv.pojo;

import java.io.Serializable;

public class MovieCommonObject implements Serializable {

    private int id;
    private String movieName,movieType,movieImage,description;
    /**
     * Boxed Boolean. When the four-argument constructor is used, this and description stay null
     * rather than false or empty, so unboxing getShowDetails() into a boolean would throw.
     */
    private Boolean showDetails;

    public MovieCommonObject(int id, String movieName, String movieType, String movieImage) {
        this.id         = id;
        this.movieName  = movieName;
        this.movieType  = movieType;
        this.movieImage = movieImage;

    }
    public MovieCommonObject(int id, String movieName, String movieType, String movieImage,String description,Boolean showDetails) {
        this.id          = id;
        this.movieName   = movieName;
        this.movieType   = movieType;
        this.movieImage  = movieImage;
        this.description = description;
        this.showDetails = showDetails;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMovieType() {
        return movieType;
    }

    public Boolean getShowDetails() {
        return showDetails;
    }
}
