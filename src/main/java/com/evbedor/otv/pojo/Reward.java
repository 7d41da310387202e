package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson. Every field may be null when its key is missing, including id and productId,
 * which throw if unboxed to int.
 */
public class Reward {

    /**
     * The coupon code is kept as received text and is not checked here.
     */
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    /**
     * A string as in MovieBundlePackage. No unit or format is enforced.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Kept as the raw string from the response. No date format is parsed, so comparing expiries
     * needs explicit parsing.
     */
    @SerializedName("previous_expiry")
    @Expose
    private String previousExpiry;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    /**
     * Null when absent. Boolean.TRUE.equals(...) treats that as not claimable, whereas unboxing
     * would throw.
     */
    @SerializedName("reward_claimable")
    @Expose
    private Boolean rewardClaimable;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Reward() {
    }


    /**
     * 
     * @return
     *     The couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The previousExpiry
     */
    public String getPreviousExpiry() {
        return previousExpiry;
    }

    /**
     * 
     * @return
     *     The productId
     */
    public Integer getProductId() {
        return productId;
    }

    /**
     * 
     * @return
     *     The rewardClaimable
     */
    public Boolean getRewardClaimable() {
        return rewardClaimable;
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
     * @param couponCode
     *     The coupon_code
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @param previousExpiry
     *     The previous_expiry
     */
    public void setPreviousExpiry(String previousExpiry) {
        this.previousExpiry = previousExpiry;
    }

    /**
     * 
     * @param productId
     *     The product_id
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * 
     * @param rewardClaimable
     *     The reward_claimable
     */
    public void setRewardClaimable(Boolean rewardClaimable) {
        this.rewardClaimable = rewardClaimable;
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
