/*
 * Holds a device's id, name and uuid as read from JSON by Gson.
 */
package com.evbedor.otv.pojo.exoplayerdrm.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

/**
 * Typed as Object, so Gson fills each of these with the JSON type it meets, such as Double for a
 * number or a map for a nested object.
 */
@SerializedName("id")
@Expose
private Object id;
@SerializedName("name")
@Expose
private Object name;
@SerializedName("uuid")
@Expose
private Object uuid;

public Object getId() {
return id;
}

public Object getName() {
return name;
}

public Object getUuid() {
return uuid;
}

public void setId(Object id) {
this.id = id;
}

public void setName(Object name) {
this.name = name;
}

public void setUuid(Object uuid) {
this.uuid = uuid;
}

}
