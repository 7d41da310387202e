/*
 * Renews a TV subscription under Payments: operator, CAS id and amount. The subscriber summary
 * returned by the backend is then checked, and the payment ends on the main activity with a
 * success toast.
 */
package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import device.Phone;

/** Payments > Nepal > TV recharge: operator, CAS id, amount, the subscriber's summary, pay. */
@RunWith(RobolectricTestRunner.class)
public class TvBalanceJobTest {
    @Test
    public void renewADishHomeSubscription() {
        Phone phone = PaymentsJobTest.openPayments(Backend.startSignedIn("97450000013"));
        phone.click("Nepal");
        phone.click("TV recharge");
        phone.click("Dish Home");
        phone.type("cas_id_edit_text", "1122334455");
        phone.click("btProceed");
        phone.click("700 NPR");
        // The customer id, package and expiry come from the backend's answer for the typed CAS id,
        // not from anything the user entered.
        assertEquals("DH-77810", ((TextView) phone.find("textViewCustomerId")).getText().toString());
        assertEquals("Family HD", ((TextView) phone.find("textViewPackage")).getText().toString());
        // The expiry is computed from today, so the fixture's date is four days ahead of the run,
        // in the ISO form that LocalDate.toString gives.
        assertEquals(LocalDate.now().plusDays(4).toString(), ((TextView) phone.find("textViewExpiryDate")).getText().toString());

        phone.click("confirmBtn");
        phone.click("Pay");
        assertEquals("Transaction completed successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.activity() instanceof MainActivity);
    }
}
