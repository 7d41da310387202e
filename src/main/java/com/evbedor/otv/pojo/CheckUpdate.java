/*
 * Holds a JSON update-check response: three Boolean flags, two URLs and a message, each mapped by
 * Gson from the key in its @SerializedName. The keys mix naming styles: forceUpdate and
 * updateRequired are camelCase and the rest are snake_case. Any rename must therefore keep the
 * annotation strings exactly as the server sends them.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUpdate {

    /**
     * The Boolean wrappers stay null when a key is absent, and unboxing null in an if condition
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("forceUpdate")
    private Boolean forceUpdate;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The Java name showUpdate differs from its key show_update_ui, and getShowUpdate and
     * setShowUpdate follow the Java name.
     */
    @Expose
    @SerializedName("show_update_ui")
    private Boolean showUpdate;
    @Expose
    @SerializedName("update_instruction_url")
    private String updateInstructionUrl;
    @Expose
    @SerializedName("updateRequired")
    private Boolean updateRequired;
    @Expose
    @SerializedName("whats_new_url")
    private String whatsNewUrl;

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getShowUpdate() {
        return showUpdate;
    }

    public String getUpdateInstructionUrl() {
        return updateInstructionUrl;
    }

    public Boolean getUpdateRequired() {
        return updateRequired;
    }

    public String getWhatsNewUrl() {
        return whatsNewUrl;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowUpdate(Boolean showUpdate) {
        this.showUpdate = showUpdate;
    }

    public void setUpdateInstructionUrl(String updateInstructionUrl) {
        this.updateInstructionUrl = updateInstructionUrl;
    }

    public void setUpdateRequired(Boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setWhatsNewUrl(String whatsNewUrl) {
        this.whatsNewUrl = whatsNewUrl;
    }
}
