/*
 * Top-level shape of a login reply as Gson decodes it: status and session_token as strings, and an
 * account object mapped onto Account. Each field stays null when its key is absent.
 */
package com.evbedor.otv.pojo.exoplayerdrm.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLogin {

@SerializedName("account")
@Expose
private Account account;
@SerializedName("session_token")
@Expose
private String sessionToken;
@SerializedName("status")
@Expose
private String status;

public Account getAccount() {
return account;
}

public String getSessionToken() {
return sessionToken;
}

public String getStatus() {
return status;
}

public void setAccount(Account account) {
this.account = account;
}

public void setSessionToken(String sessionToken) {
this.sessionToken = sessionToken;
}

public void setStatus(String status) {
this.status = status;
}

}
