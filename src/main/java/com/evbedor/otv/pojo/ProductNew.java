package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike Product, this class has no success flag. The outcome is carried by operationStatusCode
 * together with error_message and message, and each is null when its key is absent.
 */
public class ProductNew {

    @SerializedName("contract_id")
    @Expose
    private Integer contractId;
    @SerializedName("error_message")
    @Expose
    private String errorMessage;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This key is camelCase while the others are snake_case. The annotation must match the JSON
     * exactly, so it cannot be brought in line with the rest.
     */
    @SerializedName("operationStatusCode")
    @Expose
    private Integer operationStatusCode;
    @SerializedName("payment_id")
    @Expose
    private Integer paymentId;
    /**
     * A Boolean despite its name, not the code itself. It is null when the key is absent.
     */
    @SerializedName("pin_code")
    @Expose
    private Boolean pinCode;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ProductNew() {
    }


    /**
     * 
     * @return
     *     The contractId
     */
    public Integer getContractId() {
        return contractId;
    }

    /**
     * 
     * @return
     *     The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @return
     *     The operationStatusCode
     */
    public Integer getOperationStatusCode() {
        return operationStatusCode;
    }

    /**
     * 
     * @return
     *     The paymentId
     */
    public Integer getPaymentId() {
        return paymentId;
    }

    /**
     * 
     * @return
     *     The pinCode
     */
    public Boolean getPinCode() {
        return pinCode;
    }

    /**
     * 
     * @param contractId
     *     The contract_id
     */
    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    /**
     * 
     * @param errorMessage
     *     The error_message
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @param operationStatusCode
     *     The operationStatusCode
     */
    public void setOperationStatusCode(Integer operationStatusCode) {
        this.operationStatusCode = operationStatusCode;
    }

    /**
     * 
     * @param paymentId
     *     The payment_id
     */
    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * 
     * @param pinCode
     *     The pin_code
     */
    public void setPinCode(Boolean pinCode) {
        this.pinCode = pinCode;
    }


}
