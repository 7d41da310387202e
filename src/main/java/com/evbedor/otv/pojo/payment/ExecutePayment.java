/*
 * Maps one JSON result object with several parallel outcome groups. One group covers the execute
 * step (message, result, success flag). Another covers the operator (success flag, reference id,
 * refund flag, refund message, raw response). Top-level fields hold the message, result, status,
 * success flag and payment id. No field is derived from another, so a caller judging the outcome
 * reads each flag it relies on. A missing key leaves its field null.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExecutePayment {

    @Expose
    @SerializedName("executepayment_message")
    private String executepaymentMessage;
    @Expose
    @SerializedName("executepayment_result")
    private String executepaymentResult;
    /**
     * A Boolean wrapper has three states: true, false, or null when the key is missing. Writing if
     * (getIsExecutepaymentSuccess()) unboxes the value and throws NullPointerException on null, so
     * Boolean.TRUE.equals(...) avoids that.
     */
    @Expose
    @SerializedName("is_executepayment_success")
    private Boolean isExecutepaymentSuccess;
    @Expose
    @SerializedName("is_operatorpayment_success")
    private Boolean isOperatorPaymentSuccess;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * operatorIsRefunded is an Integer, not a Boolean, so the JSON value must be a number. A JSON
     * true or false at this key fails to parse.
     */
    @Expose
    @SerializedName("operator_is_refunded")
    private Integer operatorIsRefunded;
    @Expose
    @SerializedName("operator_ref_id")
    private Integer operatorRefId;
    /**
     * Typed as Object, so Gson fills this with whatever JSON shape arrives: a String, a Double for
     * any number, a Boolean, a List, a map for an object, or null. Callers must check the type
     * with instanceof before casting.
     */
    @Expose
    @SerializedName("operator_refund_message")
    private Object operatorRefundMessage;
    /**
     * operatorResponse is kept as one raw string, and no structure inside it is parsed here.
     */
    @Expose
    @SerializedName("operator_response")
    private String operatorResponse;
    @Expose
    @SerializedName("payment_id")
    private Integer paymentId;
    /**
     * paymentStatus and result are free text, and nothing here restricts them to a fixed set of
     * values.
     */
    @Expose
    @SerializedName("payment_status")
    private String paymentStatus;
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("success")
    private Boolean success;

    public String getExecutepaymentMessage() {
        return executepaymentMessage;
    }

    public String getExecutepaymentResult() {
        return executepaymentResult;
    }

    public Boolean getIsExecutepaymentSuccess() {
        return isExecutepaymentSuccess;
    }

    public String getMessage() {
        return message;
    }

    public Integer getOperatorIsRefunded() {
        return operatorIsRefunded;
    }

    public Boolean getOperatorPaymentSuccess() {
        return isOperatorPaymentSuccess;
    }

    public Integer getOperatorRefId() {
        return operatorRefId;
    }

    /**
     * The Object is returned exactly as Gson built it, without casting or conversion.
     */
    public Object getOperatorRefundMessage() {
        return operatorRefundMessage;
    }

    public String getOperatorResponse() {
        return operatorResponse;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setExecutepaymentMessage(String executepaymentMessage) {
        this.executepaymentMessage = executepaymentMessage;
    }

    public void setExecutepaymentResult(String executepaymentResult) {
        this.executepaymentResult = executepaymentResult;
    }

    public void setIsExecutepaymentSuccess(Boolean isExecutepaymentSuccess) {
        this.isExecutepaymentSuccess = isExecutepaymentSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperatorIsRefunded(Integer operatorIsRefunded) {
        this.operatorIsRefunded = operatorIsRefunded;
    }

    public void setOperatorPaymentSuccess(Boolean isOperatorPaymentSuccess) {
        this.isOperatorPaymentSuccess = isOperatorPaymentSuccess;
    }

    public void setOperatorRefId(Integer operatorRefId) {
        this.operatorRefId = operatorRefId;
    }

    public void setOperatorRefundMessage(Object operatorRefundMessage) {
        this.operatorRefundMessage = operatorRefundMessage;
    }

    public void setOperatorResponse(String operatorResponse) {
        this.operatorResponse = operatorResponse;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
