/*
 * Gson model of one data pack: its identity, prices, tag, duration and subscription flags, all
 * read-only after parsing. Prices are kept as the strings sent, so any arithmetic on them needs
 * parsing first.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Single_DataPack {

    /**
     * Primitive, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("promotional_price")
    @Expose
    private String promotionalPrice;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * An Integer, not a boolean: the JSON value is numeric, and it is null when absent.
     */
    @SerializedName("is_recurring")
    @Expose
    private Integer isRecurring;
    @SerializedName("show_duration")
    @Expose
    private String showDuration;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("disable_subscription")
    @Expose
    private boolean disableSubscription;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionalPrice() {
        return promotionalPrice;
    }

    public String getTag() {
        return tag;
    }

    public Integer getIsRecurring() {
        return isRecurring;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public boolean getDisableSubscription() {
        return disableSubscription;
    }

}
