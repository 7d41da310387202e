// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal, 4.x API): the real SDK needs Google Play
// services and Firebase Cloud Messaging. This one keeps the settings the app makes, registers the device under a
// player id of its own making (kept in the app's preferences) once it has a context and an app id. A push comes
// only when a test hands one in (receive, open), as the push service would.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OneSignal {

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    private static final String TAG = "OneSignal";
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static Context appContext;
    private static String appId;
    private static String playerId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static boolean pushDisabled;
    private static final Map<String, String> tags = new HashMap<>();

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        logCatLevel = inLogCatLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        log("initWithContext");
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        log("setAppId " + newAppId);
        if (appContext != null) {
            SharedPreferences prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            playerId = prefs.getString("PLAYER_ID", null);
            if (playerId == null) {
                playerId = UUID.randomUUID().toString();
                prefs.edit().putString("PLAYER_ID", playerId).apply();
            }
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
        log("disablePush " + disable);
    }

    /** Null before initWithContext; after it, the state with the player id (null until setAppId registered it). */
    public static OSDeviceState getDeviceState() {
        return appContext == null ? null : new OSDeviceState(playerId);
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
        log("sendTag " + key + "=" + value);
    }

    /** A push arrives: the received handler the manifest names (meta-data com.onesignal.NotificationServiceExtension) gets it, unless push is off. */
    public static void receive(OSNotification notification) throws Exception {
        android.os.Bundle meta = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                android.content.pm.PackageManager.GET_META_DATA).metaData;
        String name = meta == null ? null : meta.getString("com.onesignal.NotificationServiceExtension");
        if (name != null && !pushDisabled) {
            ((OSRemoteNotificationReceivedHandler) Class.forName(name).newInstance())
                    .remoteNotificationReceived(appContext, new OSNotificationReceivedEvent(notification));
        }
    }

    /** The user taps a shown push: the app's opened handler gets it. */
    public static void open(OSNotification notification) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(new OSNotificationOpenedResult(notification,
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened)));
        }
    }

    private static void log(String message) {
        if (logCatLevel.ordinal() >= LOG_LEVEL.DEBUG.ordinal()) {
            Log.d(TAG, message);
        }
    }
}
