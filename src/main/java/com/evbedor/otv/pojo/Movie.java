package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding, removing or retyping a field changes the
 * computed one, and instances serialized before the change then fail to read back.
 */
public class Movie implements Serializable {

    @SerializedName("contentProviderId")
    @Expose
    private String contentProviderId;
    /**
     * An Integer flag, not a Boolean. It is null when the key is missing, so unboxing it to int
     * throws.
     */
    @SerializedName("is_youtube")
    @Expose
    private Integer isYoutube;
    @SerializedName("movie_id")
    @Expose
    private Integer movieId;
    @SerializedName("movie_name")
    @Expose
    private String movieName;
    @SerializedName("movie_picture")
    @Expose
    private String moviePicture;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Movie() {
    }



    /**
     * 
     * @return
     *     The contentProviderId
     */
    public String getContentProviderId() {
        return contentProviderId;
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
     *     The movieId
     */
    public Integer getMovieId() {
        return movieId;
    }

    /**
     * 
     * @return
     *     The movieName
     */
    public String getMovieName() {
        return movieName;
    }

    /**
     * 
     * @return
     *     The moviePicture
     */
    public String getMoviePicture() {
        return moviePicture;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param contentProviderId
     *     The contentProviderId
     */
    public void setContentProviderId(String contentProviderId) {
        this.contentProviderId = contentProviderId;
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
     * @param movieId
     *     The movie_id
     */
    public void setMovieId(Integer movieId) {
        this.movieId = movieId;
    }

    /**
     * 
     * @param movieName
     *     The movie_name
     */
    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * 
     * @param moviePicture
     *     The movie_picture
     */
    public void setMoviePicture(String moviePicture) {
        this.moviePicture = moviePicture;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }



}
