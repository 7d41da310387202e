/*
 * Holds one advert's title, description, image, link and redirect URL, each a string that Gson
 * maps from a snake-case JSON key.
 */
package com.evbedor.otv.pojo.fortunewheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape; adding or renaming a field changes it, and objects serialized with the old shape then
 * fail to deserialize.
 */
public class AdDetails implements Serializable
{

@SerializedName("ad_description")
@Expose
private String adDescription;
@SerializedName("ad_image")
@Expose
private String adImage;
@SerializedName("ad_link")
@Expose
private String adLink;
@SerializedName("ad_redirect_url")
@Expose
private String adRedirectUrl;
@SerializedName("ad_title")
@Expose
private String adTitle;

public String getAdDescription() {
return adDescription;
}

public String getAdImage() {
return adImage;
}

public String getAdLink() {
return adLink;
}

public String getAdRedirectUrl() {
return adRedirectUrl;
}

public String getAdTitle() {
return adTitle;
}

public void setAdDescription(String adDescription) {
this.adDescription = adDescription;
}

public void setAdImage(String adImage) {
this.adImage = adImage;
}

public void setAdLink(String adLink) {
this.adLink = adLink;
}

public void setAdRedirectUrl(String adRedirectUrl) {
this.adRedirectUrl = adRedirectUrl;
}

public void setAdTitle(String adTitle) {
this.adTitle = adTitle;
}

}
