/*
 * Opens payment history for a number that has past payments on the backend. It checks that there
 * are two day groups, with the newest first, and checks that day's label, its total and one
 * payment's line.
 */
package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import device.Phone;

/** Payments > History: past payments grouped by day, newest day first, with each day's total. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryJobTest {
    @Test
    public void pastPaymentsAreGroupedByDay() {
        Phone phone = PaymentsJobTest.openPayments(Backend.startSignedIn("97450000015"));
        phone.click("History");
        // The class is compared exactly rather than with instanceof, so a subclass of the history
        // activity would fail.
        assertEquals(PaymentHistoryActivity.class, phone.activity().getClass());
        RecyclerView days = (RecyclerView) phone.find("paymentHistoryRecyclerView");
        assertEquals(2, days.getAdapter().getItemCount());
        // The expected day is computed from today, so the fixture's dates are relative to the run:
        // the newest group is two days ago, padded to two digits, so the 5th shows as "05".
        assertEquals(String.format("%02d", LocalDate.now().minusDays(2).getDayOfMonth()), ((TextView) phone.find("textViewDay")).getText().toString());
        assertEquals("QAR 15.02", ((TextView) phone.find("textViewTotalAmount")).getText().toString());
        assertEquals("Ncell (9801234567 - NPR 200)", ((TextView) phone.find("textViewDate")).getText().toString());
    }
}
