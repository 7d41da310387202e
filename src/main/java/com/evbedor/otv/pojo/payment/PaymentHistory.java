/*
 * Maps one JSON history record with an account, amount, company code, two balance strings with
 * their codes, an update timestamp string and a nested CompanyInfo. Every scalar value is kept as
 * a String and returned unchanged by its getter. A missing key leaves its field null, including
 * the nested company object.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentHistory {

    @Expose
    @SerializedName("account")
    private String account;
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * companyCode is a String here but an Integer in CompanyInfo, so matching a record to its
     * company info means converting one side. For example, Integer.parseInt("12") gives 12, which
     * then equals getCompanyInfo().getCompanyCode(), while non-numeric text throws
     * NumberFormatException.
     */
    @Expose
    @SerializedName("company_code")
    private String companyCode;
    /**
     * This is null when company_info is absent. The nested fields are mapped by CompanyInfo's own
     * annotations.
     */
    @Expose
    @SerializedName("company_info")
    private CompanyInfo companyInfo;
    /**
     * Each balance is stored beside its code string, and nothing here converts or compares the
     * two.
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
     * updatedAt is raw text with no enforced timestamp format, so parsing it is the caller's job.
     */
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
