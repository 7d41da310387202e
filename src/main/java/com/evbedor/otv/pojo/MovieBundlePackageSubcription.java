package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from a subscription response. Every field is a wrapper type or a String, so each
 * may be null when its key is absent. Nothing here checks that success, message and reason_code
 * agree with one another.
 */
public class MovieBundlePackageSubcription {

    /**
     * Kept as a String, whereas ProductPurchase reads the same key as an Integer. Code moving the
     * value between the two must convert it.
     */
    @SerializedName("adjustment_amount")
    @Expose
    private String adjustmentAmount;
    @SerializedName("correlation_id")
    @Expose
    private String correlationId;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A Boolean, while is_recurring next to it is a String. The two must be tested differently,
     * and a null here means the key was absent rather than false.
     */
    @SerializedName("is_charging_automatic")
    @Expose
    private Boolean isChargingAutomatic;
    @SerializedName("is_recurring")
    @Expose
    private String isRecurring;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Held as text, so any leading zeros or a leading plus sign in the value are kept as sent.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("product_desc")
    @Expose
    private String productDesc;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("reason_code")
    @Expose
    private String reasonCode;
    /**
     * Null when the key is absent. Boolean.TRUE.equals(...) treats that as false, whereas unboxing
     * would throw.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MovieBundlePackageSubcription() {
    }


    /**
     * 
     * @return
     *     The adjustmentAmount
     */
    public String getAdjustmentAmount() {
        return adjustmentAmount;
    }

    /**
     * 
     * @return
     *     The correlationId
     */
    public String getCorrelationId() {
        return correlationId;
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
     *     The isChargingAutomatic
     */
    public Boolean getIsChargingAutomatic() {
        return isChargingAutomatic;
    }

    /**
     * 
     * @return
     *     The isRecurring
     */
    public String getIsRecurring() {
        return isRecurring;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @return
     *     The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * 
     * @return
     *     The productDesc
     */
    public String getProductDesc() {
        return productDesc;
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
     *     The reasonCode
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param adjustmentAmount
     *     The adjustment_amount
     */
    public void setAdjustmentAmount(String adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    /**
     * 
     * @param correlationId
     *     The correlation_id
     */
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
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
     * @param isChargingAutomatic
     *     The is_charging_automatic
     */
    public void setIsChargingAutomatic(Boolean isChargingAutomatic) {
        this.isChargingAutomatic = isChargingAutomatic;
    }

    /**
     * 
     * @param isRecurring
     *     The is_recurring
     */
    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @param msisdn
     *     The msisdn
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * 
     * @param productDesc
     *     The product_desc
     */
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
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
     * @param reasonCode
     *     The reason_code
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }


}
