package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "subscription" key is parsed into a nested Subscription object and stays null when that key
 * is absent. Success and message sit at the top level, outside it.
 */
public class Product {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscription")
    @Expose
    private Subscription subscription;
    /**
     * Null when the key is missing. Boolean.TRUE.equals(...) tests it without the throw that
     * unboxing would cause.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Product() {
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
     *     The subscription
     */
    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return success;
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
     * @param subscription
     *     The subscription
     */
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }


}
