// Stand-in for OneSignal's com.onesignal.OSNotification (see OneSignal.java): the content of one push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject additionalData;
    private final String title;
    private final String body;
    private final String bigPicture;

    /**
     * Takes its four fields directly, whereas OneSignal's own OSNotification is built inside the
     * SDK from the push payload.
     */
    public OSNotification(JSONObject additionalData, String title, String body, String bigPicture) {
        this.additionalData = additionalData;
        this.title = title;
        this.body = body;
        this.bigPicture = bigPicture;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getBigPicture() {
        return bigPicture;
    }
}
