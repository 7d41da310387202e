/*
 * Describes one voucher as it appears inside a redemption reply, decoded by Gson from snake_case
 * keys such as voucher_code, batch_number and serial_number. Every field is a reference type, so
 * each stays null when its key is missing. The accessors neither validate nor convert anything.
 */
package com.evbedor.otv.pojo.redeem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Voucher {

    @SerializedName("batch_number")
    @Expose
    private String batchNumber;
    /**
     * Both timestamps are kept as the raw JSON text; nothing here parses or compares them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * A boxed Integer read from "duration". The class fixes no unit for it, and a fractional JSON
     * number would fail to decode into it.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Gson fills this from "is_used_once" by reflection, so the getter name getIsUsedOnce plays no
     * part in decoding; it matters only to Java callers.
     */
    @SerializedName("is_used_once")
    @Expose
    private Boolean isUsedOnce;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("offer_details")
    @Expose
    private String offerDetails;
    @SerializedName("serial_number")
    @Expose
    private String serialNumber;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * A bare number from "user_id"; nothing in this class links it to a User instance.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The code string as sent by the server, kept separate from id, which is the numeric record
     * id.
     */
    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsUsedOnce() {
        return isUsedOnce;
    }

    public String getMessage() {
        return message;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsUsedOnce(Boolean isUsedOnce) {
        this.isUsedOnce = isUsedOnce;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
