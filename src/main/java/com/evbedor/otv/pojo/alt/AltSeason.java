/*
 * Gson model of a season with an id, a title, a season number and a message.
 */
package com.evbedor.otv.pojo.alt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AltSeason {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The season number arrives as a string, so sorting by it needs parsing first; as strings,
     * "10" would sort before "2".
     */
    @SerializedName("season_number")
    @Expose
    private String seasonNumber;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public String getMessage() {
        return message;
    }

}
