// Stand-in for OneSignal's internal com.onesignal.outcomes.domain.OSOutcomeSourceBody (see
// com/onesignal/OneSignal.java): the ids of the notifications that influenced an outcome, used only by the
// decompiled classes in src/main/java/com/onesignal/g4/b.
package com.onesignal.outcomes.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OSOutcomeSourceBody {

    private final JSONArray notificationIds;

    public OSOutcomeSourceBody(JSONArray notificationIds) {
        this.notificationIds = notificationIds;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        if (notificationIds != null) {
            json.put("notification_ids", notificationIds);
        }
        return json;
    }
}
