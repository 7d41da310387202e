/*
 * Models one section of a mixed-content JSON response: a title, a type string, a message and six
 * typed lists of ChannelIndividual, Movie, Sponsor, Feature, FmIndividual and Headline items. Gson
 * fills each list only when its key is present in the section. Every list whose key is absent
 * keeps its null initializer, so callers must check each list before use.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {

    /**
     * The keys are not uniform. channelList, movieList, fmList and newsList are camelCase, while
     * sponsorlist and featurelist are all lower case, so each annotation string must match the
     * server exactly.
     */
    @Expose
    @SerializedName("channelList")
    private List<ChannelIndividual> channelList = null;
    @Expose
    @SerializedName("movieList")
    private List<Movie> movieList = null;
    @Expose
    @SerializedName("sponsorlist")
    private List<Sponsor> sponsorlist = null;
    /**
     * The field and its accessors are named featureList although the key is featurelist. By
     * contrast, sponsorlist keeps the lower-case spelling in its field and accessors.
     */
    @Expose
    @SerializedName("featurelist")
    private List<Feature> featureList = null;
    @Expose
    @SerializedName("fmList")
    private List<FmIndividual> fmList = null;
    @Expose
    @SerializedName("newsList")
    private List<Headline> newsList = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type")
    private String type;

    public List<ChannelIndividual> getChannelList() {
        return channelList;
    }

    public List<Feature> getFeatureList() {
        return featureList;
    }

    public List<FmIndividual> getFmList() {
        return fmList;
    }

    public String getMessage() {
        return message;
    }

    public List<Movie> getMovieList() {
        return movieList;
    }

    public List<Headline> getNewsList() {
        return newsList;
    }

    public List<Sponsor> getSponsorlist() {
        return sponsorlist;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setChannelList(List<ChannelIndividual> channelList) {
        this.channelList = channelList;
    }

    public void setFeatureList(List<Feature> featureList) {
        this.featureList = featureList;
    }

    public void setFmList(List<FmIndividual> fmList) {
        this.fmList = fmList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovieList(List<Movie> movieList) {
        this.movieList = movieList;
    }

    public void setNewsList(List<Headline> newsList) {
        this.newsList = newsList;
    }

    public void setSponsorlist(List<Sponsor> sponsorlist) {
        this.sponsorlist = sponsorlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
