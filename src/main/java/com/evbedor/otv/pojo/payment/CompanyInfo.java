/*
 * Maps a JSON company record with a category, a name, a numeric company code and a country id.
 * PaymentHistory nests one of these under its company_info key.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyInfo {

    @Expose
    @SerializedName("category")
    private String category;
    /**
     * companyCode and countryId are Integer wrappers and are null when their keys are missing.
     * Unboxing them to int without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("company_code")
    private Integer companyCode;
    @Expose
    @SerializedName("country_id")
    private Integer countryId;
    /**
     * name is stored and returned as given, with no trimming or validation.
     */
    @Expose
    @SerializedName("name")
    private String name;

    public String getCategory() {
        return category;
    }

    public Integer getCompanyCode() {
        return companyCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCompanyCode(Integer companyCode) {
        this.companyCode = companyCode;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
