/*
 * Opens the Rewards screen from the drawer and checks two flows against the purchase server:
 * claiming a won prize through the contact form, and redeeming a won discount voucher on a pack. A
 * third test follows the app-update gift from the home screen, whose code leaves the app in a dial
 * intent. The server's reward list for each number is read after the flow to check that the reward
 * can no longer be claimed.
 */
package com.evbedor.otv.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evbedor.otv.Backend;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.activity.RewardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.Phone;
import server.PurchaseRoutes;

/** Rewards won on the wheel (claim a prize, redeem a discount voucher on a pack) and the app-update gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RewardsJobTest {
    private final PurchaseRoutes server = PurchaseRoutes.of(Backend.get());

    /**
     * Opens the drawer without animation and settles before clicking, so the Rewards item is laid
     * out and shown when click searches for it; fails at once if the tap does not reach
     * RewardActivity.
     */
    private Phone openRewards(String msisdn) {
        Phone phone = Start.signedIn(msisdn);
        ((DrawerLayout) phone.find("drawer_layout")).openDrawer(GravityCompat.START, false);
        phone.settle();
        phone.click("Rewards");
        assertTrue(phone.activity() instanceof RewardActivity);
        return phone;
    }

    @Test
    public void theRewardsAreListedAndAWeeklyPrizeIsClaimedWithTheForm() {
        Phone phone = openRewards("97450000052"); // a weekly prize and a surprise gift (purchase_wheel.json)
        assertNotNull(phone.find("Weekly prize"));
        assertNotNull(phone.find("COPY CODE"));
        phone.click("CLAIM");
        phone.type("contact_edit_text", "55501234");
        phone.type("address_edit_text", "12 Corniche Street, Doha");
        phone.type("quatarid_edit_txt", "28412345678");
        phone.click("submit_img");
        // The confirmation message repeats the address typed into the form, which shows the form's
        // fields reached it.
        assertTrue(((TextView) phone.find("message_txt")).getText().toString().contains("12 Corniche Street, Doha"));
        // The first reward is the weekly prize; claiming it sets reward_claimable to false on the
        // server.
        JsonObject prize = server.rewards("97450000052").get(0);
        assertEquals("weekly_prize", prize.get("type").getAsString());
        assertFalse(prize.get("reward_claimable").getAsBoolean());
    }

    @Test
    public void aWonDiscountVoucherIsRedeemedOnAPack() {
        Phone phone = openRewards("97450000053"); // a 20% pack discount voucher PACK-771204
        phone.click("REDEEM");
        phone.click("btn_redeem");
        phone.click("pack_img"); // the operator's own packs
        // The voucher's code is filled into the pack list's redeem field, so the user need not
        // type it.
        assertEquals("PACK-771204", ((TextView) phone.find("editTextRedeemCode")).getText().toString());
        phone.click("Radio monthly");
        phone.click("applyRedeemBtn");
        phone.click("continueSubscriptionBtn");
        phone.click("Subscribe");
        assertNotNull(phone.find("Your subscription to Radio monthly is active."));
        // The same 92.0 as in VoucherJobTest, where a voucher also lowers the price of Radio
        // monthly.
        assertEquals(92.0, server.credit("97450000053"), 0.001);
        // Redeeming uses the voucher up, so the reward can no longer be claimed.
        assertFalse(server.rewards("97450000053").get(0).get("reward_claimable").getAsBoolean());
    }

    @Test
    public void theAppUpdateGiftIsClaimedOnce() {
        // Started without layeredDialogs, so a single OK closes the update notice.
        Phone phone = Backend.startSignedIn("97450000054");
        phone.click("OK"); // "Thank you for updating"
        phone.click("claimRewardImageView");
        phone.click("pack_img"); // the first offer: a data gift
        String code = ((TextView) phone.find("coupon_code_txt")).getText().toString();
        assertTrue(code.startsWith("GIFT-"));
        phone.click("btn_close");

        // phone.left() holds the last intent that sent the user out of the app; here it must be a
        // dial intent whose number is the gift code.
        assertTrue(phone.activity() instanceof MainActivity); // back home, the code in the dialer
        assertEquals(Intent.ACTION_DIAL, phone.left().getAction());
        assertEquals("tel:" + code, phone.left().getData().toString());
        // The gift icon is gone from the home screen, so the gift cannot be claimed a second time.
        assertNull(phone.find("claimRewardImageView"));
    }
}
