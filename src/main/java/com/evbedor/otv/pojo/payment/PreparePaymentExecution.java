package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Record returned when a payment is prepared. Ids are Integer, but ref_payment_id is a String and
 * the timestamps are unparsed text.
 */
public class PreparePaymentExecution {

    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * An id outside the int range, or one with a fraction, makes Gson throw JsonSyntaxException
     * for the whole object instead of truncating.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("payment_token")
    private String paymentToken;
    /**
     * A String even though the other ids are Integer. A numeric JSON value is stored as its text,
     * so 42 becomes "42".
     */
    @Expose
    @SerializedName("ref_payment_id")
    private String refPaymentId;
    @Expose
    @SerializedName("ref_user_id")
    private Integer refUserId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Integer wrapper, null when absent, so unboxing a user id into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    /**
     *
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     *
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     *
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return The paymentToken
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    /**
     *
     * @param paymentToken The payment_token
     */
    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    /**
     *
     * @return The refPaymentId
     */
    public String getRefPaymentId() {
        return refPaymentId;
    }

    /**
     *
     * @param refPaymentId The ref_payment_id
     */
    public void setRefPaymentId(String refPaymentId) {
        this.refPaymentId = refPaymentId;
    }

    /**
     *
     * @return The refUserId
     */
    public Integer getRefUserId() {
        return refUserId;
    }

    /**
     *
     * @param refUserId The ref_user_id
     */
    public void setRefUserId(Integer refUserId) {
        this.refUserId = refUserId;
    }

    /**
     *
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     *
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     *
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     *
     * @param userId The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
