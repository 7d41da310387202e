/*
 * Runs the electricity bill flow under Payments for one signed-in number. lookUp fills the branch,
 * SC number and customer id and presses proceed. The steps run in order: blank input, an unknown
 * customer, a customer with unpaid bills that get paid, and the same customer again with nothing
 * due. The last step therefore depends on the payment before it.
 */
package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.evbedor.otv.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** Payments > Nepal > Electricity bill: branch, SC number and customer id, the unpaid bills, pay; then nothing is due. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityJobTest {

    /**
     * Starts from the drawer every time, so the second and third look-ups repeat the whole path
     * from the shell.
     */
    private static Phone lookUp(Phone phone, String customerId) {
        PaymentsJobTest.openPayments(phone);
        phone.click("Nepal");
        phone.click("Electricity bill");
        phone.select("spinnerBranch", "Lalitpur");
        phone.type("sc_no_edit_text", "045.02.117");
        phone.type("customer_id_edit_text", customerId);
        phone.click("btProceed");
        return phone;
    }

    @Test
    public void payTheUnpaidBillsOfACustomer() {
        // A customer id made only of spaces counts as missing, so the form stops at a toast.
        Phone phone = lookUp(Backend.startSignedIn("97450000014"), "   ");
        assertEquals("Please enter all information.", ShadowToast.getTextOfLatestToast());
        // Only the id is retyped; the branch and SC number filled by lookUp are still in place.
        phone.type("customer_id_edit_text", "2003");
        phone.click("btProceed");
        assertNotNull(phone.find("No customer was found with this SC number and customer id at this branch."));
        phone.click("OK");

        lookUp(phone, "2002");
        assertEquals("Sita Sharma", ((TextView) phone.find("textViewName")).getText().toString());
        // getChildCount counts the rows laid out on screen, not the adapter's items.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) phone.find("recyclerViewElectricityBillStatement")).getChildCount());
        assertEquals("NPR 2090", ((TextView) phone.find("textViewCountryAmount")).getText().toString());
        phone.click("confirmElectricityBtn");
        phone.click("Pay");
        assertEquals("Transaction completed successfully..", ShadowToast.getTextOfLatestToast());

        // The bills were paid above, so confirming this time gives the "no pending bills" toast
        // instead of a statement.
        lookUp(phone, "2002");
        phone.click("confirmElectricityBtn");
        assertEquals("You do not have any pending bills.", ShadowToast.getTextOfLatestToast());
    }
}
