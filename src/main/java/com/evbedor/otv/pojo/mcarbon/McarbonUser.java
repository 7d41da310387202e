/*
 * Holds a user's hash and imei strings, each bound by Gson to the JSON key of the same name; no
 * checking or derivation happens here.
 */
package com.evbedor.otv.pojo.mcarbon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McarbonUser
{

@SerializedName("hash")
@Expose
private String hash;
@SerializedName("imei")
@Expose
private String imei;

public String getHash() {
return hash;
}

public String getImei() {
return imei;
}

public void setHash(String hash) {
this.hash = hash;
}

public void setImei(String imei) {
this.imei = imei;
}

}
