/*
 * Maps a JSON object holding a nested BillParam plus four string values: customer id, expiry date,
 * package info and reserve info. CheckPaypointPayment nests one of these under its info key.
 * Nothing here parses or validates the strings.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    /**
     * This is null when bill_param is missing, so callers check it before chaining into
     * getCommission or getPayments.
     */
    @Expose
    @SerializedName("bill_param")
    private BillParam billParam;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    /**
     * expiryDate is raw text and no date format is enforced here. Parsing it, and handling any
     * parse failure, falls to the caller.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("package_info")
    private String packageInfo;
    /**
     * packageInfo and reserveInfo are stored as single strings, so any structure inside them stays
     * unparsed.
     */
    @Expose
    @SerializedName("reserve_info")
    private String reserveInfo;

    public BillParam getBillParam() {
        return billParam;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getReserveInfo() {
        return reserveInfo;
    }

    public void setBillParam(BillParam billParam) {
        this.billParam = billParam;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setReserveInfo(String reserveInfo) {
        this.reserveInfo = reserveInfo;
    }

}
