/*
 * Describes one channel in a programme guide response: its numeric id, name, language, logo, and
 * the programmes Gson reads from the programs array. It is Serializable so it can go through Java
 * serialization. That also needs every Program in the list to be serializable, which Program is.
 */
package com.evbedor.otv.pojo.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

    @SerializedName("channel_id")
    @Expose
    private Integer channelId;
    @SerializedName("channel_name")
    @Expose
    private String channelName;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Stays null, not empty, when the programs key is missing, so code that iterates it must check
     * for null first.
     */
    @SerializedName("programs")
    @Expose
    private List<Program> programs = null;

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogo() {
        return logo;
    }

    public List<Program> getPrograms() {
        return programs;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }
}
