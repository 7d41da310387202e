/*
 * Drives a signed-in user, or a guest, through buying packs in the running app and then checks
 * both what the screen shows and what the purchase server recorded for the number. Each test
 * starts through Start or Backend, clicks by id or visible text, and reads the server's holdings
 * and credit through the shared PurchaseRoutes. Buying changes server state, so the @After method
 * clears every number these tests buy with before the next test runs.
 */
package com.evbedor.otv.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.evbedor.otv.Backend;
import com.evbedor.otv.channel.ChannelPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import device.Phone;
import server.PurchaseRoutes;

/** Buying packs: the pack list, a paid pack, a free trial, a premium channel (list, promotion), the guest's picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show the pack list
public class PackPurchaseJobTest {
    /**
     * Reads and resets the purchase server's per-number state (held pack ids, remaining credit)
     * behind Backend.get().
     */
    private final PurchaseRoutes server = PurchaseRoutes.of(Backend.get());

    @After
    public void forget() {
        // These are the four numbers the signed-in tests buy with; the last one is also used by
        // VoucherJobTest, so forgetting it here stops a bought pack from leaking into that class.
        for (String msisdn : new String[]{"97450000032", "97450000033", "97450000034", "97450000035"}) {
            server.forget(msisdn);
        }
    }

    @Test
    public void theRadioPreviewEndsInThePackListAndABoughtPackUnlocksTheStations() {
        Phone phone = Start.signedIn("97450000032");
        phone.click("navigation_music");
        phone.click("City FM");
        // Start.previewEnds moves the main looper on 121 virtual seconds and settles, so the
        // station's preview runs out and the app offers its pack list.
        Start.previewEnds(phone);
        phone.click("TV and radio weekly");
        phone.click("continueSubscriptionBtn");
        assertNotNull(phone.find("Subscription Terms"));
        phone.click("Subscribe");

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have subscribed to TV and radio weekly."));
        assertTrue(server.holdings("97450000032").contains(103));
        // The tolerance of 0.001 absorbs floating-point error in the credit the server reports.
        assertEquals(91.0, server.credit("97450000032"), 0.001); // the promotional price
        phone.click("City FM");
        Start.previewEnds(phone);
        // The same wait as before now brings up no dialog, which shows that the bought pack lifted
        // the preview limit.
        assertNull(phone.dialog()); // plays on: no preview limit any more
    }

    @Test
    public void aFreeTrialIsGrantedOnceAndTheTabStays() {
        Phone phone = Start.signedIn("97450000033");
        phone.click("navigation_music");
        phone.click("City FM");
        Start.previewEnds(phone);
        phone.click("Live TV day pass");
        phone.click("continueSubscriptionBtn");
        // An exact set, not contains, so the trial must grant pack 104 and nothing else.
        assertEquals(Set.of(104), server.holdings("97450000033"));
        // The action bar title still reads "Radio", so the user stays on the radio tab after the
        // trial.
        assertEquals("Radio", ((AppCompatActivity) phone.activity()).getSupportActionBar().getTitle());

        phone.click("City FM");
        Start.previewEnds(phone);
        phone.click("Live TV day pass");
        phone.click("continueSubscriptionBtn");
        assertNotNull(phone.find("You have already used the free trial of Live TV day pass."));
    }

    @Test
    public void aPremiumChannelPackIsBoughtFromTheChannelList() {
        Phone phone = Start.signedIn("97450000034");
        phone.click("navigation_livetv");
        phone.click("Movies");
        phone.click("Cinema Max");
        phone.click("Cinema Max weekly");
        phone.click("continueSubscriptionBtn");
        phone.click("Subscribe");
        // Holding 202 is what turns the channel from a pack offer into a playable channel on the
        // next tap.
        assertTrue(server.holdings("97450000034").contains(202));

        phone.click("Movies");
        phone.click("Cinema Max");
        assertTrue(phone.activity() instanceof ChannelPlayActivity);
    }

    @Test
    public void thePromotionOfAPremiumChannelOpensItsPackList() {
        // layeredDialogs makes a closed dialog uncover the one beneath it, so the promotion under
        // the gift notice can still be found and tapped.
        Phone phone = Backend.startSignedIn("97450000035").layeredDialogs();
        // Presses OK at most three times and stops as soon as the promotional image shows, so a
        // missing notice does not cost a click.
        for (int i = 0; i < 3 && phone.find("imageViewPromotional") == null; i++) {
            phone.click("OK"); // the update gift notice
        }
        phone.click("imageViewPromotional");
        phone.click("Cinema Max weekly");
        phone.click("continueSubscriptionBtn");
        phone.click("Subscribe");
        assertTrue(server.holdings("97450000035").contains(202));
    }

    @Test
    public void aGuestSwitchingToAPremiumChannelInThePlayerGetsThePackPicture() {
        Phone phone = Backend.startAsGuest();
        if (phone.find("imageViewClose") != null) {
            phone.click("imageViewClose"); // the promotional pop-up
        }
        phone.click("navigation_livetv");
        phone.click("News 24");
        assertTrue(phone.activity() instanceof ChannelPlayActivity);
        phone.click("Movies");
        phone.click("Cinema Max");
        // A guest cannot buy, so switching to the premium channel inside the player shows the pack
        // picture instead of playing it.
        assertNotNull(phone.find("free_image"));
    }
}
