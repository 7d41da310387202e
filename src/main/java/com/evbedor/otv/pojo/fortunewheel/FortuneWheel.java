/*
 * Describes a user's fortune-wheel state as decoded from JSON: a link to open, a message, and two
 * flags for whether the wheel was already played and for payment play status.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheel
{

@SerializedName("fortune_wheel_link")
@Expose
private String fortuneWheelLink;
/**
 * Boxed Boolean, null when the key is missing; auto-unboxing that null into a boolean throws
 * NullPointerException, so compare with Boolean.TRUE.equals. paymentPlayStatus behaves the same
 * way.
 */
@SerializedName("has_played_fortune_wheel")
@Expose
private Boolean hasPlayedFortuneWheel;
@SerializedName("message")
@Expose
private String message;
@SerializedName("payment_play_status")
@Expose
private Boolean paymentPlayStatus;

public String getFortuneWheelLink() {
return fortuneWheelLink;
}

public Boolean getHasPlayedFortuneWheel() {
return hasPlayedFortuneWheel;
}

public String getMessage() {
return message;
}

public Boolean getPaymentPlayStatus() {
return paymentPlayStatus;
}

public void setFortuneWheelLink(String fortuneWheelLink) {
this.fortuneWheelLink = fortuneWheelLink;
}

public void setHasPlayedFortuneWheel(Boolean hasPlayedFortuneWheel) {
this.hasPlayedFortuneWheel = hasPlayedFortuneWheel;
}

public void setMessage(String message) {
this.message = message;
}

public void setPaymentPlayStatus(Boolean paymentPlayStatus) {
this.paymentPlayStatus = paymentPlayStatus;
}

}
