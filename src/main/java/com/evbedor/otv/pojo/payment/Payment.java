/*
 * Maps one JSON object whose keys all begin with an underscore. Every value is kept as a String
 * except _fio, which is typed Object. The amount-related values (amount, fact, mask, min, max,
 * step, bill and total amounts, commission and its value) are neither parsed nor checked against
 * each other here. Any range, step or sum rule on them is left to callers. The getters and setters
 * pass references through unchanged.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @Expose
    @SerializedName("_amount")
    private String amount;
    @Expose
    @SerializedName("_amountfact")
    private String amountfact;
    @Expose
    @SerializedName("_amountmask")
    private String amountmask;
    /**
     * amountmin, amountmax and amountstep are strings, and comparing them as text gives the wrong
     * order. For example, "9".compareTo("10") is positive even though 9 < 10, so convert them to
     * numbers before any range or step check.
     */
    @Expose
    @SerializedName("_amountmax")
    private String amountmax;
    @Expose
    @SerializedName("_amountmin")
    private String amountmin;
    @Expose
    @SerializedName("_amountstep")
    private String amountstep;
    @Expose
    @SerializedName("_billAmount")
    private String billAmount;
    @Expose
    @SerializedName("_billDate")
    private String billDate;
    @Expose
    @SerializedName("_codserv")
    private String codserv;
    /**
     * This commission is a plain String, while BillParam.commission is a Commission object. They
     * are separate mappings and neither fills the other.
     */
    @Expose
    @SerializedName("_commission")
    private String commission;
    @Expose
    @SerializedName("_commisvalue")
    private String commisvalue;
    @Expose
    @SerializedName("_description")
    private String description;
    @Expose
    @SerializedName("_destination")
    private String destination;
    /**
     * fio is Object, so Gson sets it to a String, Double, Boolean, List or map depending on the
     * JSON. It is null for a JSON null or a missing key, so check its type before casting.
     */
    @Expose
    @SerializedName("_fio")
    private Object fio;
    @Expose
    @SerializedName("_i")
    private String i;
    /**
     * The id is held as a String here, while classes such as Country keep their id as an Integer.
     * Comparing values across them needs a conversion, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("_j")
    private String j;
    @Expose
    @SerializedName("_requestId")
    private String requestId;
    @Expose
    @SerializedName("_show_counter")
    private String showCounter;
    @Expose
    @SerializedName("_status")
    private String status;
    /**
     * totalAmount is not computed from amount and commission. It holds whatever text the JSON
     * supplied.
     */
    @Expose
    @SerializedName("_totalAmount")
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public String getAmountfact() {
        return amountfact;
    }

    public String getAmountmask() {
        return amountmask;
    }

    public String getAmountmax() {
        return amountmax;
    }

    public String getAmountmin() {
        return amountmin;
    }

    public String getAmountstep() {
        return amountstep;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getCodserv() {
        return codserv;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommisvalue() {
        return commisvalue;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The raw Object is returned without casting.
     */
    public Object getFio() {
        return fio;
    }

    public String getI() {
        return i;
    }

    public String getId() {
        return id;
    }

    public String getJ() {
        return j;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getShowCounter() {
        return showCounter;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountfact(String amountfact) {
        this.amountfact = amountfact;
    }

    public void setAmountmask(String amountmask) {
        this.amountmask = amountmask;
    }

    public void setAmountmax(String amountmax) {
        this.amountmax = amountmax;
    }

    public void setAmountmin(String amountmin) {
        this.amountmin = amountmin;
    }

    public void setAmountstep(String amountstep) {
        this.amountstep = amountstep;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setCodserv(String codserv) {
        this.codserv = codserv;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommisvalue(String commisvalue) {
        this.commisvalue = commisvalue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFio(Object fio) {
        this.fio = fio;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShowCounter(String showCounter) {
        this.showCounter = showCounter;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
