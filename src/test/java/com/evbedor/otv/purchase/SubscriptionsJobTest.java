package com.evbedor.otv.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evbedor.otv.Backend;
import com.evbedor.otv.subscription.SubscriptionInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import device.Phone;
import server.PurchaseRoutes;

/** My subscriptions: what the number holds, with expiry, and its lapsed packs; a recurring pack is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsJobTest {
    private static final String USER = "97450000036"; // Live TV monthly and Cinema Max weekly lapsed (purchase.json)

    @Test
    public void listsTheSubscriptionsAndCancelsARecurringOne() {
        Backend.buy(USER, "nonrecurring_subscribe_product_new", 101); // Live TV monthly again
        Phone phone = Start.signedIn(USER);
        ((DrawerLayout) phone.find("drawer_layout")).openDrawer(GravityCompat.START, false);
        phone.settle();
        phone.click("Subscriptions");
        assertTrue(phone.activity() instanceof SubscriptionInfoActivity);
        assertTrue(phone.screen().contains("Live TV monthly"));
        assertTrue(phone.screen().contains("Expires on"));
        assertTrue(phone.screen().contains("Cinema Max weekly"));
        assertTrue(phone.screen().contains("Expired on"));
        phone.click("UNSUBSCRIBE"); // only the active recurring Live TV monthly has the button
        phone.click("Unsubscribe");

        assertEquals("Item has been unsubscribed successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of(), PurchaseRoutes.of(Backend.get()).holdings(USER));
        assertTrue(phone.screen().contains("Cinema Max weekly"));
        assertNull(phone.find("UNSUBSCRIBE"));
    }
}
