/*
 * Captures the result of a fortune-wheel payment or charge as decoded from JSON: identifiers (id,
 * product_id, correlation_id), an amount, flags for success, recurring and automatic charging, and
 * message, reason code, type and msisdn strings. Gson writes the fields directly by key, and the
 * accessors pass values through unchanged.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheelPayment
{

/**
 * The amount is kept as a string, so callers parse it before doing arithmetic.
 */
@SerializedName("adjustment_amount")
@Expose
private String adjustmentAmount;
@SerializedName("correlation_id")
@Expose
private String correlationId;
/**
 * Primitive int: a missing or null id key leaves 0, so 0 cannot be told apart from an absent id.
 * productId behaves the same way.
 */
@SerializedName("id")
@Expose
private int id;
/**
 * Primitive booleans default to false, so an absent is_charging_automatic, is_recurring or success
 * key reads the same as an explicit false.
 */
@SerializedName("is_charging_automatic")
@Expose
private boolean isChargingAutomatic;
@SerializedName("is_recurring")
@Expose
private boolean isRecurring;
@SerializedName("message")
@Expose
private String message;
@SerializedName("msisdn")
@Expose
private String msisdn;
@SerializedName("product_desc")
@Expose
private String productDesc;
@SerializedName("product_id")
@Expose
private int productId;
@SerializedName("reason_code")
@Expose
private String reasonCode;
@SerializedName("success")
@Expose
private boolean success;
@SerializedName("type")
@Expose
private String type;

public String getAdjustmentAmount() {
return adjustmentAmount;
}

public String getCorrelationId() {
return correlationId;
}

public int getId() {
return id;
}

/**
 * Named getIsChargingAutomatic rather than isChargingAutomatic; Gson reads fields, not getters, so
 * this name has no effect on decoding.
 */
public boolean getIsChargingAutomatic() {
return isChargingAutomatic;
}

public boolean getIsRecurring() {
return isRecurring;
}

public String getMessage() {
return message;
}

public String getMsisdn() {
return msisdn;
}

public String getProductDesc() {
return productDesc;
}

public int getProductId() {
return productId;
}

public String getReasonCode() {
return reasonCode;
}

public boolean getSuccess() {
return success;
}

public String getType() {
return type;
}

public void setAdjustmentAmount(String adjustmentAmount) {
this.adjustmentAmount = adjustmentAmount;
}

public void setCorrelationId(String correlationId) {
this.correlationId = correlationId;
}

public void setId(int id) {
this.id = id;
}

public void setIsChargingAutomatic(boolean isChargingAutomatic) {
this.isChargingAutomatic = isChargingAutomatic;
}

public void setIsRecurring(boolean isRecurring) {
this.isRecurring = isRecurring;
}

public void setMessage(String message) {
this.message = message;
}

public void setMsisdn(String msisdn) {
this.msisdn = msisdn;
}

public void setProductDesc(String productDesc) {
this.productDesc = productDesc;
}

public void setProductId(int productId) {
this.productId = productId;
}

public void setReasonCode(String reasonCode) {
this.reasonCode = reasonCode;
}

public void setSuccess(boolean success) {
this.success = success;
}

public void setType(String type) {
this.type = type;
}

}
