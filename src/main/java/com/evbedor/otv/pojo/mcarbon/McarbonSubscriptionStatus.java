/*
 * Pairs a McarbonSubscription with a McarbonUser as Gson decodes the nested "subscription" and
 * "user" objects; either stays null when its key is missing, so check before chaining getters.
 */
package com.evbedor.otv.pojo.mcarbon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McarbonSubscriptionStatus
{

@SerializedName("subscription")
@Expose
private McarbonSubscription subscription;
@SerializedName("user")
@Expose
private McarbonUser user;

public McarbonSubscription getSubscription() {
return subscription;
}

public McarbonUser getUser() {
return user;
}

public void setSubscription(McarbonSubscription subscription) {
this.subscription = subscription;
}

public void setUser(McarbonUser user) {
this.user = user;
}

}
