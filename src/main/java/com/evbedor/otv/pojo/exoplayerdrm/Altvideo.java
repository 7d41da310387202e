/*
 * Gson model for one video record that nests Dates, Titles and Streams objects under their JSON
 * keys, alongside string id fields and a message. Gson builds the nested objects itself when their
 * keys are present and leaves the fields null otherwise, so a chain such as
 * getTitles().getDefault() needs a null check at each step. The accessors only read and replace
 * fields.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Altvideo {

    @SerializedName("external_id")
    @Expose
    private String externalId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("dates")
    @Expose
    private Dates dates;
    @SerializedName("titles")
    @Expose
    private Titles titles;
    @SerializedName("streams")
    @Expose
    private Streams streams;
    /**
     * Filled only if the response carries a message key; otherwise it is null, like every other
     * field here.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public Dates getDates() {
        return dates;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Streams getStreams() {
        return streams;
    }

    public Titles getTitles() {
        return titles;
    }

    public String getType() {
        return type;
    }

    public void setDates(Dates dates) {
        this.dates = dates;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStreams(Streams streams) {
        this.streams = streams;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }

    public void setType(String type) {
        this.type = type;
    }
}
