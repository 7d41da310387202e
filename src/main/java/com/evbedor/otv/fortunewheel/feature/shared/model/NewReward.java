/*
 * Gson-mapped reward record holding info, creation time, a claimable flag, a Packlist list, id,
 * type, description and title, each with a getter and setter. Serializable lets it pass through
 * Java serialization, such as Bundle extras, but only if its Info and Packlist objects are
 * serializable too.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewReward implements Serializable {


    @SerializedName("info")
    @Expose
    private Info info;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    /**
     * Boxed, so a missing or null JSON key leaves it null, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("reward_claimable")
    @Expose
    private Boolean rewardClaimable;
    /**
     * Starts null and stays null when the JSON has no data key, so callers need a null check
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Packlist> data = null;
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
    public NewReward() {
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public List<Packlist> getData() {
        return data;
    }

    public void setData(List<Packlist> data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gson maps by the SerializedName key, not by field order, so these later declarations behave
     * like the ones above.
     */
    @SerializedName("description")
    @Expose
    private String description;


    @SerializedName("title")
    @Expose
    private String title;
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

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public Boolean getRewardClaimable() {
        return rewardClaimable;
    }

    public void setRewardClaimable(Boolean rewardClaimable) {
        this.rewardClaimable = rewardClaimable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
