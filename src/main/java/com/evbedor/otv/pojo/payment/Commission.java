/*
 * Maps a JSON object whose four keys start with '@' (op, paysource, type, val) and keeps each
 * value as a String. BillParam holds one of these under its commission key.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Commission {

    @Expose
    @SerializedName("@op")
    private String op;
    @Expose
    @SerializedName("@paysource")
    private String paysource;
    @Expose
    @SerializedName("@type")
    private String type;
    /**
     * val is text, so any arithmetic on it needs parsing by the caller first.
     */
    @Expose
    @SerializedName("@val")
    private String val;

    public String getOp() {
        return op;
    }

    public String getPaysource() {
        return paysource;
    }

    public String getType() {
        return type;
    }

    public String getVal() {
        return val;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPaysource(String paysource) {
        this.paysource = paysource;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVal(String val) {
        this.val = val;
    }

}
