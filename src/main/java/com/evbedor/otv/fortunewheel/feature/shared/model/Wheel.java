/*
 * Gson-mapped record of six keys (prize, index, allow, rules, disallowMsg and id), each with a
 * getter and setter and no logic of its own.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wheel {

    @SerializedName("prize")
    @Expose
    private String prize;
    /**
     * Boxed Integer that is null when the key is absent; unboxing it, for example to use as a list
     * position, throws NullPointerException.
     */
    @SerializedName("index")
    @Expose
    private Integer index;
    /**
     * Boxed Boolean, so it has three states: true, false, and null for an absent key.
     */
    @SerializedName("allow")
    @Expose
    private Boolean allow;
    @SerializedName("rules")
    @Expose
    private String rules;
    /**
     * Gson matches this key case-sensitively, so the JSON must use the same capitalization.
     */
    @SerializedName("disallowMsg")
    @Expose
    private String disallowMsg;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Wheel() {
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Boolean getAllow() {
        return allow;
    }

    public void setAllow(Boolean allow) {
        this.allow = allow;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getDisallowMsg() {
        return disallowMsg;
    }

    public void setDisallowMsg(String disallowMsg) {
        this.disallowMsg = disallowMsg;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
