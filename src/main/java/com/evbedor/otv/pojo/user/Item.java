/*
 * One subscribed product: its id, name, expiry text, recurring flag and message, decoded by Gson,
 * plus a contentProvider value that has no JSON annotations. It is Serializable, as is
 * UserSubscription, which holds a list of these.
 */
package com.evbedor.otv.pojo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {

    @SerializedName("expiry")
    @Expose
    private String expiry;
    /**
     * An Integer rather than a Boolean, so the flag arrives as a number; this class gives no
     * meaning to any particular value.
     */
    @SerializedName("is_recurring")
    @Expose
    private Integer isRecurring;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;

    private String contentProvider;

    /**
     * The only constructor, so message has no parameter here and stays null until it is set. Note
     * the argument order when calling it: productId, expiry, isReccuring, productName,
     * contentProvider.
     */
    public Item(Integer productId, String expiry, Integer isReccuring, String productName, String contentProvider) {
        this.productId = productId;
        this.expiry = expiry;
        this.isRecurring = isReccuring;
        this.productName = productName;
        this.contentProvider = contentProvider;
    }

    public String getContentProvider() {
        return contentProvider;
    }

    public String getExpiry() {
        return expiry;
    }

    public Integer getIsRecurring() {
        return isRecurring;
    }

    public String getMessage() {
        return message;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setContentProvider(String contentProvider) {
        this.contentProvider = contentProvider;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIsRecurring(Integer isRecurring) {
        this.isRecurring = isRecurring;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
