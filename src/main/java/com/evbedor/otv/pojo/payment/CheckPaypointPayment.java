/*
 * Maps one JSON response object holding account and amount strings, the result fields code,
 * message and success, two balance strings with their codes, a numeric payment id and a nested
 * Info object. The getters return exactly what the setters or Gson stored, with no conversion.
 * Numeric-looking values such as amount therefore stay text, and callers parse them themselves. A
 * field whose key is missing from the JSON stays null.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPaypointPayment {

    @Expose
    @SerializedName("account")
    private String account;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * Info nests BillParam, which nests Commission and Payments, so a full read chains
     * CheckPaypointPayment to Info to BillParam. Each link can be null and needs a check before
     * the next getter.
     */
    @Expose
    @SerializedName("info")
    private Info info;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Each balance value and its code arrive as separate strings, and nothing here joins or checks
     * them against each other.
     */
    @Expose
    @SerializedName("operator_balance")
    private String operatorBalance;
    @Expose
    @SerializedName("operator_balance_code")
    private String operatorBalanceCode;
    @Expose
    @SerializedName("payment_balance_code")
    private String paymentBalanceCode;
    /**
     * paymentId and success use wrapper types, so a missing key gives null rather than 0 or false.
     * Unboxing either one without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("payment_id")
    private Integer paymentId;
    @Expose
    @SerializedName("success")
    private Boolean success;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public Info getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public String getOperatorBalance() {
        return operatorBalance;
    }

    public String getOperatorBalanceCode() {
        return operatorBalanceCode;
    }

    public String getPaymentBalanceCode() {
        return paymentBalanceCode;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperatorBalance(String operatorBalance) {
        this.operatorBalance = operatorBalance;
    }

    public void setOperatorBalanceCode(String operatorBalanceCode) {
        this.operatorBalanceCode = operatorBalanceCode;
    }

    public void setPaymentBalanceCode(String paymentBalanceCode) {
        this.paymentBalanceCode = paymentBalanceCode;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
