package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.payment.latest.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** Payments from the drawer: guests are asked to sign in; a signed-in user gets a payment token and the countries. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsJobTest {

    /** Waits for the main shell and closes what the start shows on it (a gift, a promotion). */
    static Phone shell(Phone phone) {
        phone.waitFor(() -> phone.find("drawer_layout") != null || phone.dialog() != null, 20);
        return phone.closeDialogs();
    }

    /** Opens Payments from the drawer of the main shell. */
    static Phone openPayments(Phone phone) {
        shell(phone).drawer("Payments");
        return phone;
    }

    static String paymentToken(Phone phone) {
        return phone.activity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE).getString("USER_PAYMENT_TOKEN", "");
    }

    @Test
    public void aGuestIsAskedToSignIn() {
        Phone phone = openPayments(Backend.startAsGuest());
        assertTrue(phone.activity() instanceof MainActivity);
        assertNotNull(phone.find("btnSignIn"));
        assertEquals("", paymentToken(phone));
    }

    @Test
    public void aSignedInUserGetsAPaymentTokenAndTheCountriesAndARenewedTokenNextTime() {
        Phone phone = openPayments(Backend.startSignedIn("97450000016"));
        assertTrue(phone.activity() instanceof TestActivity);
        assertNotNull(phone.find("Bangladesh"));
        String first = paymentToken(phone);
        assertTrue(first.length() > 8);

        phone.back();
        openPayments(phone);
        assertNotNull(phone.find("Nepal"));
        assertNotEquals(first, paymentToken(phone));
    }
}
