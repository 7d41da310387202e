// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal, 4.x API): the real SDK needs Google Play
// services and Firebase Cloud Messaging. This one keeps the settings the app makes, registers no device
// (getDeviceState().getUserId() stays null) and never delivers a push.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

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
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
        log("disablePush " + disable);
    }

    /** Null before initWithContext; after it, a state whose user id stays null (no push registration here). */
    public static OSDeviceState getDeviceState() {
        return appContext == null ? null : new OSDeviceState(null);
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
        log("sendTag " + key + "=" + value);
    }

    private static void log(String message) {
        if (logCatLevel.ordinal() >= LOG_LEVEL.DEBUG.ordinal()) {
            Log.d(TAG, message);
        }
    }
}
