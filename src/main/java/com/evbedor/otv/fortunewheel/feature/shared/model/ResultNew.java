/*
 * Gson-mapped record with the same info, id and type keys and Java types as NewReward, but nothing
 * else, and not Serializable, so it cannot go through Java serialization.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultNew {

    @SerializedName("info")
    @Expose
    private Info info;
    /**
     * Null when the key is absent; unboxing it to int then throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ResultNew() {
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
