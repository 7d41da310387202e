/*
 * Holds one content provider's subscriptions: its name, a message, and the list of Item entries
 * decoded from "items", which starts null when that key is absent. Being Serializable, an instance
 * is serialized together with its items. That works only if the List implementation supplied is
 * itself serializable.
 */
package com.evbedor.otv.pojo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserSubscription implements Serializable {

    @SerializedName("content_provider")
    @Expose
    private String contentProvider;
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public String getContentProvider() {
        return contentProvider;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public void setContentProvider(String contentProvider) {
        this.contentProvider = contentProvider;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
