/*
 * Groups the ad_detail and fortune_wheel sections of a configuration JSON into one object. Each
 * section stays null if its key is missing from the parsed input.
 */
package com.evbedor.otv.pojo.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {

    @SerializedName("ad_detail")
    @Expose
    private AdDetail adDetail;
    @SerializedName("fortune_wheel")
    @Expose
    private FortuneWheel fortuneWheel;

    public AdDetail getAdDetail() {
        return adDetail;
    }

    public FortuneWheel getFortuneWheel() {
        return fortuneWheel;
    }

    public void setAdDetail(AdDetail adDetail) {
        this.adDetail = adDetail;
    }

    public void setFortuneWheel(FortuneWheel fortuneWheel) {
        this.fortuneWheel = fortuneWheel;
    }
}
