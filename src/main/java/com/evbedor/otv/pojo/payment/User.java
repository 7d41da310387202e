/*
 * Holds one user record decoded from JSON by Gson. Each field is bound to a snake_case key through
 * @SerializedName, and @Expose marks it for Gson instances that require that annotation. The
 * getters and setters only read and write the fields, with no checks, so any key missing from the
 * JSON leaves its field null.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Both timestamps stay as the raw JSON strings; nothing here parses them, so callers must
     * convert them to dates themselves.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("ref_user_id")
    @Expose
    private Integer refUserId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Integer getRefUserId() {
        return refUserId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setRefUserId(Integer refUserId) {
        this.refUserId = refUserId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
