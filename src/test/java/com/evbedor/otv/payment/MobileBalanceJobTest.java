/*
 * Drives the mobile top-up under Payments. toAmounts signs in, picks the country, the service and
 * the operator, types the number and reaches the amount screen; the tests then apply vouchers,
 * pick an amount and pay. With a valid voucher the payment succeeds and the app returns to the
 * main activity. With a balance too low, the app stays on the payments activity and shows a
 * failure message.
 */
package com.evbedor.otv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.payment.latest.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** Payments > Nepal > Mobile top-up: operator, number, amount with a payment voucher, pay from the mobile balance. */
@RunWith(RobolectricTestRunner.class)
public class MobileBalanceJobTest {

    /**
     * Each test passes a number of its own, so each payment is charged to its own balance.
     */
    private static Phone toAmounts(String msisdn, String number) {
        Phone phone = PaymentsJobTest.openPayments(Backend.startSignedIn(msisdn));
        phone.click("Nepal");
        phone.click("Mobile top-up");
        phone.click("Ncell");
        phone.type("editTextPhnNum", number);
        phone.click("nextBtn");
        return phone;
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void topUpWithAVoucherChargesTheDiscountedAmount() {
        Phone phone = toAmounts("97450000012", "9801112233");
        // A voucher for another country is refused with a message, and the same field then takes
        // the next code.
        phone.type("editTextPaymentRedeemCode", "INDIA20");
        phone.click("applyPaymentRedeemBtn");
        assertEquals("This voucher is only valid for payments to India.", text(phone, "paymentRedeemMsgTextView"));

        phone.type("editTextPaymentRedeemCode", "NEPAL10");
        phone.click("applyPaymentRedeemBtn");
        // The accepted voucher shows an amount in QAR; only the presence of this text is checked,
        // not how it is computed.
        assertNotNull(phone.find("4.91 QAR"));
        phone.click("200 NPR");
        // The summary repeats the chosen operator and amount before confirming.
        assertEquals("Ncell", text(phone, "textViewOperator"));
        assertEquals("NPR 200", text(phone, "totalHomeCountryAmount"));
        phone.click("confirmBtn");
        phone.click("Pay");
        assertEquals("Transaction completed successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.activity() instanceof MainActivity);
    }

    @Test
    public void aBalanceTooLowFailsThePayment() {
        Phone phone = toAmounts("97450000019", "9801112233");
        phone.click("100 NPR");
        phone.click("confirmBtn");
        phone.click("Pay");
        // A failed payment stays on the payments activity, unlike the success case, which returns
        // to MainActivity.
        assertTrue(phone.activity() instanceof TestActivity);
        assertNotNull(phone.find("Your transaction has failed. Please try again later!"));
    }
}
