package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries both status and success, read from separate keys and never reconciled here, so each
 * caller decides which one it tests. Any field whose key is missing stays null.
 */
public class ProductPurchase {

    /**
     * An Integer here, but MovieBundlePackageSubcription reads the same key as a String. It is
     * null when missing, so unboxing it to int throws.
     */
    @SerializedName("adjustment_amount")
    @Expose
    private Integer adjustmentAmount;
    @SerializedName("correlation_id")
    @Expose
    private String correlationId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Held as text, so leading zeros or a plus sign in the value are kept as received.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("reason_code")
    @Expose
    private String reasonCode;
    @SerializedName("status")
    @Expose
    private Boolean status;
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
    public ProductPurchase() {
    }


    /**
     * 
     * @return
     *     The adjustmentAmount
     */
    public Integer getAdjustmentAmount() {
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
     *     The status
     */
    public Boolean getStatus() {
        return status;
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
    public void setAdjustmentAmount(Integer adjustmentAmount) {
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
     * @param status
     *     The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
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
