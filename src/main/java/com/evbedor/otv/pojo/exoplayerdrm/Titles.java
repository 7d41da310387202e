/*
 * Gson model for the titles object, holding one string per JSON key with no fallback from one
 * field to another; an absent key leaves its field null.
 */
package com.evbedor.otv.pojo.exoplayerdrm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Titles {

    @SerializedName("en")
    @Expose
    private String en;
    @SerializedName("hi")
    @Expose
    private String hi;
    @SerializedName("ta")
    @Expose
    private String ta;
    @SerializedName("rh")
    @Expose
    private String rh;
    @SerializedName("row")
    @Expose
    private String row;
    @SerializedName("default")
    @Expose
    private String _default;

    public String getDefault() {
        return _default;
    }

    public String getEn() {
        return en;
    }

    public String getHi() {
        return hi;
    }

    public String getRh() {
        return rh;
    }

    public String getRow() {
        return row;
    }

    public String getTa() {
        return ta;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setHi(String hi) {
        this.hi = hi;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setTa(String ta) {
        this.ta = ta;
    }
}
