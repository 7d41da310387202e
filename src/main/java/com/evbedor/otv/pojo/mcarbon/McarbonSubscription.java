/*
 * Describes a subscription pack decoded from JSON: its name, its type and its expiry, all kept as
 * raw strings.
 */
package com.evbedor.otv.pojo.mcarbon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McarbonSubscription
{

/**
 * Expiry is an unparsed string; comparing it to a time needs parsing in a format this class does
 * not define.
 */
@SerializedName("expiry")
@Expose
private String expiry;
@SerializedName("pack_name")
@Expose
private String packName;
@SerializedName("pack_type")
@Expose
private String packType;

public String getExpiry() {
return expiry;
}

public String getPackName() {
return packName;
}

public String getPackType() {
return packType;
}

public void setExpiry(String expiry) {
this.expiry = expiry;
}

public void setPackName(String packName) {
this.packName = packName;
}

public void setPackType(String packType) {
this.packType = packType;
}

}
