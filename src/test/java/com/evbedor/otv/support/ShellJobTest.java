/*
 * Exercises the main shell's drawer screens and app-level jobs on a signed-in user: about,
 * language, logout, back-press handling and intents that leave the app. It also drives start-up
 * paths by writing login state into shared preferences before launch, checking token refresh, a
 * session the server cannot renew and the geo-lock shown while roaming. start and prefs are
 * package-visible and are reused by ComplaintsJobTest and NotificationsJobTest.
 */
package com.evbedor.otv.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.AboutUsActivity;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.activity.SplashScreenActivity;
import com.evbedor.otv.utilities.AppHelper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import server.SupportRoutes;

/** The main shell's drawer screens and app-level jobs: about, language, logout, push id, token refresh, geo-lock. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest {
    /**
     * The number every test in the support package signs in with; ComplaintsJobTest checks stored
     * messages against it.
     */
    static final String MSISDN = "97450000077";

    /** A returning signed-in user on the main shell, the gift offer closed. */
    static Phone start() {
        // An extra settle lets the start-up calls finish before closeDialogs looks for pop-ups to
        // close.
        Phone phone = Backend.startSignedIn(MSISDN);
        phone.settle();
        return phone.closeDialogs();
    }

    /**
     * The app's main preferences file, where the tests read the token, login status and
     * notification switch.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    @Test
    public void aboutUsShowsTheAppVersion() {
        Phone phone = start();
        phone.drawer("About us");
        assertTrue(phone.activity() instanceof AboutUsActivity);
        // The version text comes from the app's own version name.
        assertEquals("Version 1.0.0", ((TextView) phone.find("versionTextView")).getText().toString());
    }

    @Test
    public void languageChoiceRestartsTheShellInItAndTheServerAnswersInIt() {
        // Choosing a language also changes the JVM's default locale, which would otherwise carry
        // into later tests.
        Locale before = Locale.getDefault(); // the app sets the JVM's default too: undone below
        try {
            Phone phone = start();
            phone.drawer("Language");
            phone.click("Nepali");
            phone.click("continueBtn");
            assertTrue(phone.activity() instanceof MainActivity);
            // The shell restarts with the chosen language in its configuration.
            assertEquals("ne", phone.activity().getResources().getConfiguration().getLocales().get(0).getLanguage());
            phone.drawer("Feedback");
            // The Feedback categories come from the server, so this checks that the server also
            // answers in the chosen language.
            assertEquals("सुझाव", ((TextView) ((android.widget.Spinner) phone.find("feedback_type")).getSelectedView()).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToSignIn() {
        Phone phone = start();
        phone.drawer("nav_logout");
        phone.click("OK");
        assertTrue(phone.activity() instanceof DashBoardActivity);
        // Logout must remove the token and reset LOGIN_STATUS, so a relaunch lands on sign-in.
        assertFalse(prefs().contains("USER_TOKEN"));
        assertEquals(0, prefs().getInt("LOGIN_STATUS", 0));
    }

    @Test
    public void theDevicePushIdIsRegisteredForTheNumber() {
        start();
        assertNotNull(AppHelper.getPlayerId());
        // The device's push id must be stored on the server against this number.
        assertEquals(AppHelper.getPlayerId(), SupportRoutes.pushId(Backend.get(), MSISDN));
    }

    /** A returning user whose stored token the server holds as this one. */
    private static Phone startWithToken(String token) {
        // Marking the launch as not the first skips the welcome screens, so the launch goes
        // straight to the signed-in path.
        RuntimeEnvironment.getApplication().getSharedPreferences("otv_welcome", Context.MODE_PRIVATE).edit()
                .putBoolean("IsFirstTimeLaunch", false).commit();
        prefs().edit().putInt("LOGIN_STATUS", 1).putString("USER_TOKEN", token).putString("MSISDN", MSISDN).commit();
        Phone phone = Phone.start();
        // Settled twice so that the token check, its refresh and the home load all complete.
        phone.settle();
        phone.settle();
        return phone;
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheHomeStillLoads() {
        String old = Backend.get().signIn(MSISDN);
        // The server now rejects this token, which forces the refresh path on launch.
        SupportRoutes.expire(Backend.get(), old);
        Phone phone = startWithToken(old);
        assertTrue(phone.activity() instanceof MainActivity);
        // The stored token must have been replaced by a new one.
        assertNotEquals(old, prefs().getString("USER_TOKEN", old));
        // The home list has items, so requests made with the refreshed token succeed.
        assertTrue(((RecyclerView) phone.activity().findViewById(com.evbedor.otv.R.id.home_parent_recycler)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aTokenTheServerCannotRenewEndsTheSessionAtSignIn() {
        // A token the server never issued cannot be renewed, so the session ends on the sign-in
        // screen.
        Phone phone = startWithToken("unknown-token");
        assertTrue(phone.activity() instanceof DashBoardActivity);
        assertFalse(prefs().contains("USER_TOKEN"));
    }

    @Test
    public void aRoamingUserGetsTheGeoLockDialogAndTheAppCloses() {
        Phone phone = start();
        phone.roaming(true);
        // The roaming check runs at start-up, so the app must be relaunched to see it.
        phone.relaunch();
        assertTrue(phone.activity() instanceof SplashScreenActivity);
        assertTrue(phone.find("Not available here") != null);
        phone.click("OK");
        // Either the activity is gone or it is finishing; both mean the app closed.
        assertTrue(phone.activity() == null || phone.activity().isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesOnTheSecondPress() {
        Phone phone = start();
        // With the drawer open, the first back press must only close it and show no exit toast.
        phone.drawer();
        ShadowToast.reset();
        phone.back();
        assertFalse(((DrawerLayout) phone.find("drawer_layout")).isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());
        // Two presses in quick succession, so no app time passes between them: in a full run, work left over from
        // earlier tests can move the shared clock past the 2 s window while the phone settles.
        Activity shell = phone.activity();
        shell.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void contactShareAndRateLeaveTheAppWithTheirIntents() {
        Phone phone = start();
        phone.drawer("Contact us");
        // Contact us sends a chooser whose wrapped intent carries the support mail address.
        Intent mail = phone.left().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        phone.drawer("Share the app");
        // The share text carries the app's store link.
        assertTrue(((Intent) phone.left().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.evbedor.otv"));
        phone.drawer("Rate the app");
        // Rate opens the store page directly, without a chooser.
        assertEquals("market://details?id=com.evbedor.otv", phone.left().getDataString());
    }
}
