/*
 * Gson-mapped account holding only its "id", parsed as a string rather than a number.
 */
package com.evbedor.otv.pojo.exoplayerdrm.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
