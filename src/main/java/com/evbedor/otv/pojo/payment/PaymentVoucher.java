/*
 * Maps a JSON object with a country id, a discount percentage, error text, two Boolean flags and a
 * target balance. Values are stored and returned unchanged, and a missing key leaves its field
 * null.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentVoucher {

    /**
     * countryId is a String here but an Integer in Country and CompanyInfo, so comparing across
     * those classes needs a conversion first.
     */
    @Expose
    @SerializedName("country_id")
    private String countryId;
    /**
     * discountPercentage is text. Converting "15" gives 15, and nothing here applies that figure
     * to any amount.
     */
    @Expose
    @SerializedName("discount_percentage")
    private String discountPercentage;
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * isFree and status are Boolean wrappers, so a missing key yields null. Unboxing null in a
     * condition throws NullPointerException, so Boolean.TRUE.equals(...) is the null-tolerant
     * test.
     */
    @Expose
    @SerializedName("is_free")
    private Boolean isFree;
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * targetOperatorBalance is kept as text with no numeric parsing.
     */
    @Expose
    @SerializedName("target_operator_balance")
    private String targetOperatorBalance;

    public String getCountryId() {
        return countryId;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getError() {
        return error;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTargetOperatorBalance() {
        return targetOperatorBalance;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTargetOperatorBalance(String targetOperatorBalance) {
        this.targetOperatorBalance = targetOperatorBalance;
    }

}
