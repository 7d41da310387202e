/*
 * Cancels the notification with id NOTIFICATION_ID when the service is created, and asks to be
 * restarted by returning START_STICKY. Bound clients receive a KillBinder holding this service
 * instance.
 */
package com.evbedor.otv.fm;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KillNotificationsService extends Service {
    /**
     * Public and mutable. The value at the time onCreate runs decides which notification is
     * cancelled.
     */
    public static int NOTIFICATION_ID = 1;
    private NotificationManager mNM;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IBinder mBinder = new KillBinder(this);

    @Override
    public void onCreate() {
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNM.cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    public static class KillBinder extends Binder {
        public final Service service;

        public KillBinder(Service service) {
            this.service = service;
        }
    }
}
