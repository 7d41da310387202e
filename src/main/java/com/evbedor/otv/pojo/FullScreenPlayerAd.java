package com.evbedor.otv.pojo;

import e.b.d.v.a;
import e.b.d.v.c_2;

import java.io.Serializable;

/**
 * Serializable with only String fields, so it needs no extra handling. Each field is null until
 * set, and adLink and redirectLink are kept separate.
 */
public class FullScreenPlayerAd implements Serializable {

    @a
    @c_2("ad_link")
    private String adLink;
    @a
    @c_2("message")
    private String message;
    @a
    @c_2("name")
    private String name;
    @a
    @c_2("redirect_link")
    private String redirectLink;

    public String getAdLink() {
        return adLink;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }
}
