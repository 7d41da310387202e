package com.evbedor.otv.common;

import android.app.Application;

import com.onesignal.OneSignal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/*This class is used for Application level configuration which will take place
when your app gets launched*/
public class ApplicationClass extends Application {
    /**
     * Opened once in onCreate, on the main thread. Realm instances are confined to the thread that
     * opened them, so other threads need their own instance.
     */
    public static Realm realm;
    public static RealmConfiguration realmConfig;
    @Override
    public void onCreate() {
        super.onCreate();
        //Onesignal setup
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(ApplicationClass.this);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenedHandler(this));
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Create Realm configuration
        Realm.init(this);
        // Built after Realm.init, which must run first.
        realmConfig = new RealmConfiguration.Builder()
                .name("myrealm.realm")
                .schemaVersion(3)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfig);
        realm = Realm.getDefaultInstance();

    }
}
