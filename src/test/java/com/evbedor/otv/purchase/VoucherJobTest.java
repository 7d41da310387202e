/*
 * Enters voucher codes in a radio pack's list, reached when a station's preview ends, and checks
 * that an invalid code is refused on the same screen. A valid code lowers the shown price, and the
 * purchase then lands on the server with the lowered charge.
 */
package com.evbedor.otv.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbedor.otv.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.Phone;
import server.PurchaseRoutes;

/** A voucher code in the pack list: a wrong one is refused in place, a good one lowers the price and redeems the pack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VoucherJobTest {
    private static final String USER = "97450000035";
    private final PurchaseRoutes server = PurchaseRoutes.of(Backend.get());

    /**
     * Clears the number's holdings and credit after the test so that PackPurchaseJobTest, which
     * buys with the same number, starts fresh.
     */
    @After
    public void forget() {
        server.forget(USER);
    }

    @Test
    public void aVoucherLowersThePriceAndRedeemsThePack() {
        Phone phone = Start.signedIn(USER);
        phone.click("navigation_music");
        phone.click("City FM");
        Start.previewEnds(phone);
        phone.click("Radio monthly");
        phone.type("editTextRedeemCode", "NOPE1");
        phone.click("applyRedeemBtn");
        // The refusal shows on the same screen, so the field can be retyped without leaving the
        // list.
        assertNotNull(phone.find("This voucher code is not valid."));

        phone.type("editTextRedeemCode", "SAVE20");
        phone.click("applyRedeemBtn");
        // The lowered price shows as the text 8.0.
        assertNotNull(phone.find("8.0"));
        phone.click("continueSubscriptionBtn");
        phone.click("Subscribe");
        assertNotNull(phone.find("Your subscription to Radio monthly is active."));
        assertTrue(server.holdings(USER).contains(102));
        // The credit drops by the lowered price, not the full one.
        assertEquals(92.0, server.credit(USER), 0.001);
    }
}
