package com.evbedor.otv.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbedor.otv.Backend;
import com.evbedor.otv.fortunewheel.FortuneAdActivity;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import device.Phone;
import server.PurchaseRoutes;

/** The fortune wheel: a free spin a day turning to the prize the server draws, then spins bought or earned by an ad. */
@RunWith(RobolectricTestRunner.class)
public class FortuneWheelJobTest {
    private static final String PLAYER = "97450000041";
    private final PurchaseRoutes server = PurchaseRoutes.of(Backend.get());

    @After
    public void forget() {
        server.forget(PLAYER);
        server.setAdSpinsPerDay(0);
    }

    private Phone openWheel() {
        Phone phone = Start.signedIn(PLAYER);
        phone.click("Games");
        assertTrue(phone.activity() instanceof FortuneWheelActivity);
        return phone;
    }

    /** Spins and checks the wheel stops on the drawn prize: its reward dialog, or "better luck" for none. */
    private void spinToTheDrawnPrize(Phone phone, int rewardsBefore) {
        String drawn = server.drawnPrize(PLAYER);
        assertNotNull(drawn);
        phone.click("spin");
        phone.settle(6000); // the wheel turns 8 rounds
        assertNotNull(phone.dialog());
        List<JsonObject> rewards = server.rewards(PLAYER);
        if (drawn.equals("Try again")) {
            assertNotNull(phone.find("Better luck next time!"));
            assertEquals(rewardsBefore, rewards.size());
        } else {
            assertEquals(rewardsBefore + 1, rewards.size());
            JsonObject info = rewards.get(0).getAsJsonObject("info");
            assertEquals(drawn, info.get("title").getAsString());
            String shown = phone.screen();
            assertTrue(shown, shown.contains(info.get("description").getAsString()) || shown.contains(drawn));
        }
    }

    @Test
    public void freeSpinThenASpinBoughtForQar2() {
        Phone phone = openWheel();
        spinToTheDrawnPrize(phone, 0);
        int won = server.rewards(PLAYER).size();

        phone = openWheel(); // today's free spin is used: the wheel offers to spin again
        assertNull(phone.find("spin"));
        phone.click("spin_again_img");
        phone.click("Pay QAR 2");
        assertEquals(98.0, server.credit(PLAYER), 0.001);
        assertNotNull(phone.find("spin"));
        spinToTheDrawnPrize(phone, won);
    }

    @Test
    public void withAdSpinsLeftTheSponsorVideoWatchedToItsEndGivesASpin() {
        server.setAdSpinsPerDay(2);
        Phone phone = openWheel();
        spinToTheDrawnPrize(phone, 0);
        int won = server.rewards(PLAYER).size();

        phone = openWheel();
        phone.click("spin_again_img");
        assertNotNull(phone.find("Pay QAR 2")); // the rewarded ad had no fill: pay or watch the sponsor's video
        phone.click("btn_view_ads");
        assertTrue(phone.activity() instanceof FortuneAdActivity);
        Phone ad = phone;
        assertTrue(ad.waitFor(() -> ad.find("imvClose") != null, 30)); // shown after 8 s of the 19 s clip
        phone.click("imvClose"); // closed before the video ended: no spin
        assertTrue(phone.activity() instanceof FortuneWheelActivity);
        assertEquals("You Must watch full video to get the reward", ShadowToast.getTextOfLatestToast());
        assertNull(phone.find("spin"));

        phone.click("spin_again_img");
        phone.click("btn_view_ads");
        phone.settle(16000); // with the click's own 4 s: past the clip's 19 s
        phone.click("imvClose");
        assertTrue(phone.activity() instanceof FortuneWheelActivity);
        assertNotNull(phone.find("spin"));
        spinToTheDrawnPrize(phone, won);
        assertEquals(100.0, server.credit(PLAYER), 0.001);
    }
}
