/*
 * Maps a JSON company entry with a numeric company code and country id, a name and an image
 * string. It shares the company_code, country_id and name keys with CompanyInfo but carries image
 * instead of category.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryPaypointCompany {

    /**
     * companyCode and countryId are Integer wrappers, so a missing key yields null. Unboxing null
     * in arithmetic or comparison throws NullPointerException.
     */
    @Expose
    @SerializedName("company_code")
    private Integer companyCode;
    @Expose
    @SerializedName("country_id")
    private Integer countryId;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;

    public Integer getCompanyCode() {
        return companyCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setCompanyCode(Integer companyCode) {
        this.companyCode = companyCode;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

}
