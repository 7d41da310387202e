/*
 * Models the JSON reply to a voucher redemption as read by Gson. It holds a status flag, message
 * and error texts, a footer message, and a nested Voucher decoded from the "voucher" key. The
 * accessors are plain field reads and writes.
 */
package com.evbedor.otv.pojo.redeem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redeem {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("footer_message")
    @Expose
    private String footer_message;

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is a boxed Boolean, so it is null rather than false when the reply omits "status", and
     * unboxing it in a condition would then throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("voucher")
    @Expose
    private Voucher voucher;

    public String getError() {
        return error;
    }

    public String getFooter_message() {
        return footer_message;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFooter_message(String footer_message) {
        this.footer_message = footer_message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }
}
