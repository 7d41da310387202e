/*
 * Carries a user profile decoded from JSON by Gson: string fields for domain, email, id, type,
 * username and parental control, plus a nested Device built from the "device" key. Getters and
 * setters only read and write the fields, with no checks.
 */
package com.evbedor.otv.pojo.exoplayerdrm.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

/**
 * Nested object that stays null when the JSON has no "device" key, so callers check it before
 * calling its getters.
 */
@SerializedName("device")
@Expose
private Device device;
@SerializedName("domain")
@Expose
private String domain;
@SerializedName("email")
@Expose
private String email;
@SerializedName("id")
@Expose
private String id;
/**
 * The Java field name is the camel-case form of the JSON key; the annotation string, not the field
 * name, drives the mapping.
 */
@SerializedName("parental_control")
@Expose
private String parentalControl;
@SerializedName("type")
@Expose
private String type;
@SerializedName("username")
@Expose
private String username;

public Device getDevice() {
return device;
}

public String getDomain() {
return domain;
}

public String getEmail() {
return email;
}

public String getId() {
return id;
}

public String getParentalControl() {
return parentalControl;
}

public String getType() {
return type;
}

public String getUsername() {
return username;
}

public void setDevice(Device device) {
this.device = device;
}

public void setDomain(String domain) {
this.domain = domain;
}

public void setEmail(String email) {
this.email = email;
}

public void setId(String id) {
this.id = id;
}

public void setParentalControl(String parentalControl) {
this.parentalControl = parentalControl;
}

public void setType(String type) {
this.type = type;
}

public void setUsername(String username) {
this.username = username;
}

}
