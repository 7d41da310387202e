/*
 * Models a paged programme guide response: a message, the previous-page and next-page values, and
 * the channel list under the data key. Three more fields hold channel names, channel logos, and a
 * map from a string key to programme lists. They carry no Gson annotations and are filled only
 * through their setters. Everything is reachable through plain getters and setters with no derived
 * state.
 */
package com.evbedor.otv.pojo.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Epg implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("previous-page")
    @Expose
    private String previousPage;
    @SerializedName("next-page")
    @Expose
    private String nextPage;
    @SerializedName("data")
    @Expose
    private List<Channel> data = null;
    private ArrayList<String> channelNameArrayList;
    private ArrayList<String> channelLogoArrayList;
    /**
     * ArrayList and HashMap are Serializable, so an Epg with these set can still go through Java
     * serialization as long as every Program entry can.
     */
    private HashMap<String, ArrayList<Program>> programHashMap;

    public ArrayList<String> getChannelLogoArrayList() {
        return channelLogoArrayList;
    }

    public ArrayList<String> getChannelNameArrayList() {
        return channelNameArrayList;
    }

    public List<Channel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public HashMap<String, ArrayList<Program>> getProgramHashMap() {
        return programHashMap;
    }

    public void setChannelLogoArrayList(ArrayList<String> channelLogoArrayList) {
        this.channelLogoArrayList = channelLogoArrayList;
    }

    public void setChannelNameArrayList(ArrayList<String> channelNameArrayList) {
        this.channelNameArrayList = channelNameArrayList;
    }

    public void setData(List<Channel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    public void setProgramHashMap(HashMap<String, ArrayList<Program>> programHashMap) {
        this.programHashMap = programHashMap;
    }
}
