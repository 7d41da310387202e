/*
 * Maps a JSON object with a company code, country id, source country and two balance strings, each
 * with a code string. It also carries one more field, discountedAmountAfterVoucherApplied, which
 * has neither @Expose nor @SerializedName. Gson fills the annotated fields, and every getter
 * returns what was stored without conversion. A missing key leaves its field null, and the extra
 * field stays null until something sets it.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopUpOptionsAmount {

    @Expose
    @SerializedName("company_code")
    private Integer companyCode;
    /**
     * countryBalance and countryBalanceCode are two separate strings, as are operatorBalance and
     * operatorBalanceCode. Nothing here converts a value using its code.
     */
    @Expose
    @SerializedName("country_balance")
    private String countryBalance;
    @Expose
    @SerializedName("country_balance_code")
    private String countryBalanceCode;
    @Expose
    @SerializedName("country_id")
    private Integer countryId;
    /**
     * fromCountry is a String while countryId is an Integer, and no link between them is checked.
     */
    @Expose
    @SerializedName("from_country")
    private String fromCountry;
    @Expose
    @SerializedName("operator_balance")
    private String operatorBalance;
    @Expose
    @SerializedName("operator_balance_code")
    private String operatorBalanceCode;

    /**
     * Amount after a voucher discount has been applied.
     */
    private String discountedAmountAfterVoucherApplied;

    /**
     *
     * @return The companyCode
     */
    public Integer getCompanyCode() {
        // This returns null when company_code was missing, and unboxing that null throws
        // NullPointerException.
        return companyCode;
    }

    /**
     *
     * @param companyCode The company_code
     */
    public void setCompanyCode(Integer companyCode) {
        this.companyCode = companyCode;
    }

    /**
     *
     * @return The countryBalance
     */
    public String getCountryBalance() {
        return countryBalance;
    }

    /**
     *
     * @param countryBalance The country_balance
     */
    public void setCountryBalance(String countryBalance) {
        this.countryBalance = countryBalance;
    }

    /**
     *
     * @return The countryBalanceCode
     */
    public String getCountryBalanceCode() {
        return countryBalanceCode;
    }

    /**
     *
     * @param countryBalanceCode The country_balance_code
     */
    public void setCountryBalanceCode(String countryBalanceCode) {
        this.countryBalanceCode = countryBalanceCode;
    }

    /**
     *
     * @return The countryId
     */
    public Integer getCountryId() {
        // This is null if country_id was absent, so check it before any int arithmetic.
        return countryId;
    }

    /**
     *
     * @param countryId The country_id
     */
    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    /**
     *
     * @return The fromCountry
     */
    public String getFromCountry() {
        return fromCountry;
    }

    /**
     *
     * @param fromCountry The from_country
     */
    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    /**
     *
     * @return The operatorBalance
     */
    public String getOperatorBalance() {
        return operatorBalance;
    }

    /**
     *
     * @param operatorBalance The operator_balance
     */
    public void setOperatorBalance(String operatorBalance) {
        // The string is stored exactly as given, with no format or numeric check.
        this.operatorBalance = operatorBalance;
    }

    /**
     *
     * @return The operatorBalanceCode
     */
    public String getOperatorBalanceCode() {
        return operatorBalanceCode;
    }

    /**
     *
     * @param operatorBalanceCode The operator_balance_code
     */
    public void setOperatorBalanceCode(String operatorBalanceCode) {
        this.operatorBalanceCode = operatorBalanceCode;
    }

    /**
     *
     * @return discountedAmountAfterVoucherApplied
     */
    public String getDiscountedAmountAfterVoucherApplied() {
        // This stays null until the setter runs, or until a Gson without expose-only filtering
        // finds a key spelled exactly like the field.
        return discountedAmountAfterVoucherApplied;
    }

    /**
     * With an expose-only Gson this field is neither read nor written, so this setter is its only
     * source. A default Gson maps it from the key spelled like the field name.
     */
    public void setDiscountedAmountAfterVoucherApplied(String discountedAmountAfterVoucherApplied) {
        this.discountedAmountAfterVoucherApplied = discountedAmountAfterVoucherApplied;
    }

}
