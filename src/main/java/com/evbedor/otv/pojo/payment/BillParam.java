/*
 * Holds one nested JSON object that Gson maps into a Commission object, a mask string and a
 * Payments object. Each field is filled from its @SerializedName key and stays null when that key
 * is absent.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Info reaches this class through its bill_param key.
 */
public class BillParam {

    @Expose
    @SerializedName("commission")
    private Commission commission;
    @Expose
    @SerializedName("mask")
    private String mask;
    @Expose
    @SerializedName("payments")
    private Payments payments;

    public Commission getCommission() {
        return commission;
    }

    public String getMask() {
        return mask;
    }

    public Payments getPayments() {
        return payments;
    }

    public void setCommission(Commission commission) {
        this.commission = commission;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setPayments(Payments payments) {
        this.payments = payments;
    }

}
