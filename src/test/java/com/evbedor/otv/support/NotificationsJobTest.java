/*
 * Delivers pushes through OneSignal and checks two paths. A received push is listed on the
 * Notifications screen, can be cleared, and is not stored once the switch is off. An opened push
 * starts the app, shows its message and routes by its data: a flag picks a tab or opens the store,
 * and a weblink opens that address. The @After method turns pushes back on, since the first test
 * leaves them off.
 */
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
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** Pushes: one that arrives is kept in the user's inbox (Notifications screen); one that is opened routes the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {

    /**
     * The first test turns notifications off; re-enabling them here keeps later tests from missing
     * their pushes.
     */
    @After
    public void pushOn() {
        OneSignal.disablePush(false);
    }

    @Test
    public void anArrivedPushIsListedClearedAndNoneArriveWhenSwitchedOff() {
        Phone phone = ShellJobTest.start();
        // false: received only, not tapped; its flag names the category listed on the
        // Notifications screen.
        phone.push(false, "New", "A new movie tonight", "flag=movies");
        phone.drawer("Notifications");
        assertTrue(phone.activity() instanceof NotificationsActivity);
        assertEquals("Movies", ((TextView) phone.find("notification_name")).getText().toString());
        assertEquals("A new movie tonight", ((TextView) phone.find("notification_description")).getText().toString());

        phone.click("Clear all");
        assertNotNull(phone.find("No notifications yet."));
        // Turns the notifications switch off, so the next push must not reach the inbox.
        phone.click("include"); // the switch: off
        phone.push(false, "Radio", "Live concert", "flag=fm");
        phone.back();
        phone.drawer("Notifications");
        assertNotNull(phone.find("No notifications yet."));
        // The switch also writes false to the NOTIFICATION preference.
        assertFalse(ShellJobTest.prefs().getBoolean("NOTIFICATION", true));
    }

    @Test
    public void anOpenedPushShowsItsMessageOnTheTabItNames() {
        Phone phone = ShellJobTest.start();
        // Two presses with no time between them fall inside the app's window for leaving, so every
        // screen closes and no activity remains.
        phone.activity().onBackPressed(); // twice quickly: the app's screens close
        phone.activity().onBackPressed();
        phone.settle();
        assertNull(phone.activity());
        // An opened push with the app closed starts MainActivity and shows the push's message in a
        // dialog.
        phone.push(true, "Radio tonight", "Live concert at eight", "flag=fm");
        assertTrue(phone.activity() instanceof MainActivity);
        assertEquals("Live concert at eight", ((TextView) phone.find("dialogDescription")).getText().toString());
        phone.click("Got it");
        assertNull(phone.dialog());
        // After the dialog closes, flag=fm leaves the radio fragment in the main content area.
        assertTrue(((FragmentActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FmFragment);

        // A weblink sends the user out of the app to that address.
        phone.push(true, "News", "Read more", "weblink=https://portal.example/news");
        assertEquals("https://portal.example/news", phone.left().getDataString());
        // flag=update opens the app's store page.
        phone.push(true, "Update", "A new version", "flag=update");
        assertEquals(Intent.ACTION_VIEW, phone.left().getAction());
        assertTrue(phone.left().getDataString().startsWith("market://details?id="));
    }
}
