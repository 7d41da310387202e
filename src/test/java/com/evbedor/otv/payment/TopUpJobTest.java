/*
 * Starts the international top-up from a tile on the home screen. It chooses a country and an
 * operator, fills the number from a contact added to the device, and pays. The contact list is
 * opened a second time to check that a contact does not appear twice.
 */
package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** International top-up from the home tile: country, operator, number from the contacts, amount, check/prepare/execute. */
@RunWith(RobolectricTestRunner.class)
public class TopUpJobTest {
    @Test
    public void topUpAnIndianNumberPickedFromTheContacts() {
        Phone phone = PaymentsJobTest.shell(Backend.startSignedIn("97450000011"));
        phone.click("feature_img", 1); // "Mobile top-up" in "More to enjoy"
        phone.click("India");
        phone.click("Jio");
        assertEquals("(+91)", ((TextView) phone.find("phoneNumberCountryCodeTextView")).getText().toString());

        phone.addContact("Ravi Kumar", "+91 98765 43210");
        phone.click("Contacts");
        // Reading contacts needs the runtime permission, which is granted here before the list
        // loads.
        phone.allowPermissions();
        phone.click("Ravi Kumar");
        // The contact's number, with its +91 code and spaces, becomes just the ten digits in the
        // field; the code shows separately in the prefix label.
        assertEquals("9876543210", ((TextView) phone.find("editTextPhnNum")).getText().toString());
        phone.click("Contacts"); // opened again, the list still holds each contact once
        assertEquals(1, ((ExpandableListView) phone.find("contactExpandableListView")).getExpandableListAdapter().getGroupCount());
        phone.click("Ravi Kumar");
        phone.click("nextBtn");
        phone.click("250 INR");
        // The summary joins the prefix and the digits again, with no spaces, as +91 followed by
        // the ten digits.
        assertEquals("+919876543210", ((TextView) phone.find("textViewPhoneNumber")).getText().toString());
        assertEquals("QAR 10.93", ((TextView) phone.find("totalEquivalentAmount")).getText().toString());

        phone.click("confirmBtn");
        phone.click("Pay");
        assertEquals("Your top up has been made successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.activity() instanceof MainActivity);
    }
}
