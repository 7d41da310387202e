/*
 * Holds a numeric status code and a token from a JSON reply; statusCode is a boxed Integer, so it
 * is null when absent, and unboxing it then throws.
 */
package com.evbedor.otv.pojo.mcarbon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McarbonResponse
{

@SerializedName("statusCode")
@Expose
private Integer statusCode;
@SerializedName("token")
@Expose
private String token;

public Integer getStatusCode() {
return statusCode;
}

public String getToken() {
return token;
}

public void setStatusCode(Integer statusCode) {
this.statusCode = statusCode;
}

public void setToken(String token) {
this.token = token;
}

}
