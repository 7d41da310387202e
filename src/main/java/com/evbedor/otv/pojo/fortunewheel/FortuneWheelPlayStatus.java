/*
 * Decoded reply saying whether the wheel may be played, with a message; play is a primitive
 * boolean, so a missing key reads as false.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheelPlayStatus
{

@SerializedName("message")
@Expose
private String message;
@SerializedName("play")
@Expose
private boolean play;

public String getMessage() {
return message;
}

public boolean getPlay() {
return play;
}

public void setMessage(String message) {
this.message = message;
}

public void setPlay(boolean play) {
this.play = play;
}

}
