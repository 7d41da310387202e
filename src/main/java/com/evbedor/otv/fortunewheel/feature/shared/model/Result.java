/*
 * Gson-mapped result holding a bumper-prize flag, a coupon code, a Packlist list and a string id.
 * It is Serializable like NewReward, with the same rule that its list elements must be
 * serializable to write it.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    /**
     * Boxed Boolean: an absent key means null, not false, so compare with Boolean.TRUE.equals
     * before branching.
     */
    @SerializedName("bumper_prize")
    @Expose
    private Boolean bumperPrize;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("packlist")
    @Expose
    private List<Packlist> packlist = null;
    /**
     * Typed String here, while NewReward and ResultNew hold id as Integer.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Result() {
    }

    public Boolean getBumperPrize() {
        return bumperPrize;
    }

    public void setBumperPrize(Boolean bumperPrize) {
        this.bumperPrize = bumperPrize;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public List<Packlist> getPacklist() {
        return packlist;
    }

    public void setPacklist(List<Packlist> packlist) {
        this.packlist = packlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
