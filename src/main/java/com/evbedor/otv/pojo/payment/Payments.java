/*
 * Gson-mapped wrapper whose "payment" key becomes a list of Payment entries; null when absent.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payments {

    @SerializedName("payment")
    @Expose
    private List<Payment> payment;

    public List<Payment> getPayment() {
        return payment;
    }

}
