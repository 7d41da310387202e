/*
 * Gson model of a name, key and image triple. The key string is kept exactly as parsed, and the
 * class has no setters.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentProviderLanguage {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }

}
