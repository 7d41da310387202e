package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike Movie, this class is not Serializable, so it cannot go through Java serialization as it
 * stands.
 */
public class MovieBaseContent {

    @SerializedName("contentProviderId")
    @Expose
    private String contentProviderId;
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key is "data", not the field name. Renaming the field is harmless, but changing the
     * annotation breaks parsing. The list stays null, not empty, when the response has no "data"
     * key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<MovieBaseContentList> movieList = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MovieBaseContent() {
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
     *     The movieList
     */
    public List<MovieBaseContentList> getMovieList() {
        return movieList;
    }

    /**
     * 
     * @return
     *     The parentId
     */
    public Integer getParentId() {
        return parentId;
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
     * @param contentProviderId
     *     The contentProviderId
     */
    public void setContentProviderId(String contentProviderId) {
        this.contentProviderId = contentProviderId;
    }

    /**
     * 
     * @param movieList
     *     The movieList
     */
    public void setMovieList(List<MovieBaseContentList> movieList) {
        this.movieList = movieList;
    }

    /**
     * 
     * @param parentId
     *     The parent_id
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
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
