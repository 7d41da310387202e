/*
 * Groups the strings a fortune-wheel screen is fed from JSON: ad, payment and promo banner images,
 * the wheel image, a price, a message, and links to the prize list, terms and winner list. Gson
 * fills each field by its @SerializedName key, and the accessors only pass values through.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortuneWheelImage
{

/**
 * JSON keys are snake_case and the Java names are their camel-case forms; renaming a Java field
 * keeps the mapping as long as the annotation string stays unchanged.
 */
@SerializedName("ads_img")
@Expose
private String adsImg;
@SerializedName("fortune_wheel_promo_banner")
@Expose
private String fortuneWheelPromoBanner;
@SerializedName("image")
@Expose
private String image;
@SerializedName("message")
@Expose
private String message;
@SerializedName("pay_img")
@Expose
private String payImg;
/**
 * Price arrives as a string, not a number, so any arithmetic needs parsing first; this class does
 * no formatting or validation.
 */
@SerializedName("price")
@Expose
private String price;
@SerializedName("prize_list_url")
@Expose
private String prizeListUrl;
@SerializedName("toc_url")
@Expose
private String tocUrl;
@SerializedName("winner_list_url")
@Expose
private String winnerListUrl;

public String getAdsImg() {
return adsImg;
}

public String getFortuneWheelPromoBanner() {
return fortuneWheelPromoBanner;
}

public String getImage() {
return image;
}

public String getMessage() {
return message;
}

public String getPayImg() {
return payImg;
}

public String getPrice() {
return price;
}

public String getPrizeListUrl() {
return prizeListUrl;
}

public String getTocUrl() {
return tocUrl;
}

public String getWinnerListUrl() {
return winnerListUrl;
}

public void setAdsImg(String adsImg) {
this.adsImg = adsImg;
}

public void setFortuneWheelPromoBanner(String fortuneWheelPromoBanner) {
this.fortuneWheelPromoBanner = fortuneWheelPromoBanner;
}

public void setImage(String image) {
this.image = image;
}

public void setMessage(String message) {
this.message = message;
}

public void setPayImg(String payImg) {
this.payImg = payImg;
}

public void setPrice(String price) {
this.price = price;
}

public void setPrizeListUrl(String prizeListUrl) {
this.prizeListUrl = prizeListUrl;
}

public void setTocUrl(String tocUrl) {
this.tocUrl = tocUrl;
}

public void setWinnerListUrl(String winnerListUrl) {
this.winnerListUrl = winnerListUrl;
}

}
