/*
 * Wraps a nested McarbonResponse with an outer status_code and an is_active flag. Two status codes
 * therefore exist: this one from the outer JSON and the statusCode of McarbonResponse from the
 * inner object.
 */
package com.evbedor.otv.pojo.mcarbon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class McarbonToken
{

/**
 * Boxed Boolean, so it is null when is_active is absent.
 */
@SerializedName("is_active")
@Expose
private Boolean isActive;
@SerializedName("mcarbon_response")
@Expose
private McarbonResponse mcarbonResponse;
@SerializedName("status_code")
@Expose
private Integer statusCode;

public Boolean getIsActive() {
return isActive;
}

public McarbonResponse getMcarbonResponse() {
return mcarbonResponse;
}

public Integer getStatusCode() {
return statusCode;
}

public void setIsActive(Boolean isActive) {
this.isActive = isActive;
}

public void setMcarbonResponse(McarbonResponse mcarbonResponse) {
this.mcarbonResponse = mcarbonResponse;
}

public void setStatusCode(Integer statusCode) {
this.statusCode = statusCode;
}

}
