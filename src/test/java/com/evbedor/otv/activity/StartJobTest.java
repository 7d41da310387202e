/*
 * Drives a fresh install through the start screens against the backend server. Before each test,
 * launch checks the version text, picks English and continues to IntermediateActivity. The tests
 * then take the guest path through Browse, the OTP sign-in where a wrong code is refused before
 * the issued one is accepted, and the mobile-data sign-in where the number comes from a system
 * property instead of the phone field. Each test checks its outcome in the OTV_SHARED_PREFS
 * preferences.
 */
package com.evbedor.otv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** The start as a new user: splash, language, welcome; then the main shell as a guest or signed in by OTP. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    private Phone phone;

    @Before
    public void launch() {
        // Starts the backend server if it is not yet running, so its URLs are published before
        // Phone.start launches the app.
        Backend.get();
        phone = Phone.start();
        assertEquals("1.0.0", ((android.widget.TextView) phone.find("version")).getText().toString());
        phone.waitFor(() -> phone.activity() instanceof LanguageSelectionActivity, 20);
        assertTrue(phone.activity() instanceof LanguageSelectionActivity);
        phone.click("English");
        phone.click("continueBtn");
        assertTrue(phone.activity() instanceof IntermediateActivity);
    }

    private SharedPreferences prefs() {
        return phone.activity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    @Test
    public void browseReachesTheHomeTabAsGuest() {
        phone.click("Browse");
        assertTrue(phone.activity() instanceof MainActivity);
        assertTrue(prefs().getBoolean("LOGIN_SKIP", false));
        assertNotNull(phone.activity().findViewById(R.id.home_parent_recycler));
        assertTrue(((androidx.recyclerview.widget.RecyclerView) phone.activity().findViewById(R.id.home_parent_recycler))
                .getAdapter().getItemCount() > 0);
    }

    @Test
    public void signInWithTheIssuedOtpStoresTheTokenAndAWrongOneIsRefused() {
        phone.click("buttonLogin");
        assertTrue(phone.activity() instanceof DashBoardActivity);
        phone.type("editTextPhoneNumber", "50000002");
        phone.click("signInWithVodafoneBtn");
        // The code is looked up under 97450000002, although only 50000002 was typed into the
        // field.
        String otp = Backend.get().lastOtp("97450000002");
        assertNotNull(otp);

        // The wrong code always differs from the issued one: 4321 if the issued code is 1234,
        // otherwise 1234.
        phone.type("editTextOtp", otp.equals("1234") ? "4321" : "1234");
        phone.click("btnVerifyOtp");
        assertTrue(phone.activity() instanceof DashBoardActivity);
        assertEquals("The code you entered is wrong. Please try again.", ShadowToast.getTextOfLatestToast());

        phone.type("editTextOtp", otp);
        phone.click("btnVerifyOtp");
        assertTrue(phone.activity() instanceof MainActivity);
        assertEquals(1, prefs().getInt("LOGIN_STATUS", 0));
        assertEquals("97450000002", prefs().getString("MSISDN", ""));
        assertTrue(prefs().getString("USER_TOKEN", "").length() > 8);
    }

    @Test
    public void signInOnMobileDataTakesTheSimsNumberFromTheOperator() {
        // The property is cleared in finally, so the SIM number does not carry over into later
        // tests in the same JVM.
        System.setProperty("otv.sim.msisdn", "97450000012");
        try {
            phone.network("mobile");
            phone.click("buttonLogin");
            // On mobile data the phone number field is hidden, and no number is typed.
            assertEquals(android.view.View.INVISIBLE, phone.activity().findViewById(R.id.editTextPhoneNumber).getVisibility());
            phone.click("signInWithVodafoneBtn");
            assertNotNull(Backend.get().lastOtp("97450000012"));
            assertNotNull(phone.find("editTextOtp"));
            assertEquals("97450000012", prefs().getString("MSISDN", ""));
        } finally {
            System.clearProperty("otv.sim.msisdn");
        }
    }
}
