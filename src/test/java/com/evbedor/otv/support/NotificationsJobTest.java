package com.evbedor.otv.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.activity.NotificationsActivity;
import com.evbedor.otv.fm.FmFragment;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** Pushes: one that arrives is kept in the user's inbox (Notifications screen); one that is opened routes the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    private static OSNotification push(String data, String title, String body) throws Exception {
        return new OSNotification(new JSONObject(data), title, body, null);
    }

    @After
    public void pushOn() {
        OneSignal.disablePush(false);
    }

    @Test
    public void anArrivedPushIsListedClearedAndNoneArriveWhenSwitchedOff() throws Exception {
        Phone phone = ShellJobTest.start();
        OneSignal.receive(push("{\"flag\":\"movies\"}", "New", "A new movie tonight"));
        ShellJobTest.drawer(phone, "Notifications");
        assertTrue(phone.activity() instanceof NotificationsActivity);
        assertEquals("Movies", ((TextView) phone.find("notification_name")).getText().toString());
        assertEquals("A new movie tonight", ((TextView) phone.find("notification_description")).getText().toString());

        phone.click("Clear all");
        assertNotNull(phone.find("No notifications yet."));
        phone.click("include"); // the switch: off
        OneSignal.receive(push("{\"flag\":\"fm\"}", "Radio", "Live concert"));
        phone.back();
        ShellJobTest.drawer(phone, "Notifications");
        assertNotNull(phone.find("No notifications yet."));
        assertFalse(ShellJobTest.prefs().getBoolean("NOTIFICATION", true));
    }

    @Test
    public void anOpenedPushShowsItsMessageOnTheTabItNames() throws Exception {
        Phone phone = ShellJobTest.start();
        phone.activity().onBackPressed(); // twice quickly: the app's screens close
        phone.activity().onBackPressed();
        phone.settle();
        assertNull(phone.activity());
        OneSignal.open(push("{\"flag\":\"fm\"}", "Radio tonight", "Live concert at eight"));
        phone.settle();
        assertTrue(phone.activity() instanceof MainActivity);
        assertEquals("Live concert at eight", ((TextView) phone.find("dialogDescription")).getText().toString());
        phone.click("Got it");
        assertNull(phone.dialog());
        assertTrue(((FragmentActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FmFragment);

        OneSignal.open(push("{\"weblink\":\"https://portal.example/news\"}", "News", "Read more"));
        phone.settle();
        assertEquals("https://portal.example/news", phone.left().getDataString());
        OneSignal.open(push("{\"flag\":\"update\"}", "Update", "A new version"));
        phone.settle();
        assertEquals(Intent.ACTION_VIEW, phone.left().getAction());
        assertTrue(phone.left().getDataString().startsWith("market://details?id="));
    }
}
