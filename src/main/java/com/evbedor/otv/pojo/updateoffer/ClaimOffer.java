/*
 * Gson maps a claim check into a can_claim flag with a title and description to show.
 */
package com.evbedor.otv.pojo.updateoffer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimOffer {

    @SerializedName("can_claim")
    @Expose
    private boolean canClaim;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public boolean getCanClaim() {
        return canClaim;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

}
