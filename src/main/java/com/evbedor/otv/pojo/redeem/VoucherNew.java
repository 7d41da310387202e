/*
 * Maps a flatter redemption reply than Redeem, with no nested voucher object. It holds a status
 * flag with message and error texts, plus is_free, provider and discount_percentage. Gson fills
 * the fields by key, and the accessors are plain.
 */
package com.evbedor.otv.pojo.redeem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherNew {

    /**
     * Held as a String, so callers must parse it before doing arithmetic. Gson still accepts a
     * JSON number here and stores its text.
     */
    @SerializedName("discount_percentage")
    @Expose
    private String discountPercentage;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Boxed, so a missing key reads as null rather than false.
     */
    @SerializedName("is_free")
    @Expose
    private Boolean isFree;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getError() {
        return error;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public String getMessage() {
        return message;
    }

    public String getProvider() {
        return provider;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
