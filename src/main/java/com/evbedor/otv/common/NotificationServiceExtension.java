/*
 * Records each received OneSignal notification that carries additional data as one line in a
 * SessionFileStore. The line is built from a category, the day and the body.
 */
package com.evbedor.otv.common;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.evbedor.otv.utilities.SessionFileStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    public NotificationServiceExtension() {}

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {
        Log.e("inside","------");
        SessionFileStore sessionFileStore=new SessionFileStore(context);
        JSONObject data = event.getNotification().getAdditionalData();
        if(data!=null) {
            Date now = Calendar.getInstance().getTime();
            // The day is formatted in the device's default locale, so the month abbreviation
            // changes with the language.
            SimpleDateFormat logFilenameFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            String logFilenameTimestamp = logFilenameFormat.format(now);
            String filepath = "";
            // A missing flag defaults to an empty string and so lands in OTHER.
            String flag = data.optString("flag", "");
            // Matching ignores case: "LiveTV" is filed under "Live TV", and any flag other than
            // movies, livetv or fm goes under OTHER.
            if (flag.equalsIgnoreCase("movies")) {
                filepath += "Movies";
            } else if (flag.equalsIgnoreCase("livetv")) {
                filepath += "Live TV";
            } else if (flag.equalsIgnoreCase("fm")) {
                filepath += "FM";
            } else {
                filepath += "OTHER";
            }
            // The entry path is category, then day, then the notification body.
            filepath = filepath + "/" + logFilenameTimestamp + "/" + event.getNotification().getBody();
            // For flag fm and body "New show", the line is FM/, then the formatted day, then /New
            // show.
            sessionFileStore.appendLine(filepath);
        }
    }
}
