// Stand-in for OneSignal's com.onesignal.OSNotificationReceivedEvent (see OneSignal.java).
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;

    /**
     * Lacks OneSignal's complete(), with which the handler shows or drops the push.
     */
    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
