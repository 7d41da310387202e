/*
 * Maps a JSON country record with a numeric id and calling code, a display name, an image string
 * and a two-letter code. Values are stored and returned unchanged, and a missing key leaves its
 * field null.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    /**
     * callingCode is held as a number, so any display formatting around it must be added by the
     * caller.
     */
    @Expose
    @SerializedName("calling_code")
    private Integer callingCode;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("two_letter_ISO_code")
    private String twoLetterISOCode;

    public Integer getCallingCode() {
        return callingCode;
    }

    public String getCountry() {
        return country;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTwoLetterISOCode() {
        return twoLetterISOCode;
    }

    public void setCallingCode(Integer callingCode) {
        this.callingCode = callingCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTwoLetterISOCode(String twoLetterISOCode) {
        this.twoLetterISOCode = twoLetterISOCode;
    }

}
