/*
 * Drives the movie details screens of the app under Robolectric against the test backend. Each
 * test starts a signed-in user or a guest on the Movies tab through Movies.tab and steers the
 * phone by view ids and visible texts. A purchase is checked on both sides: on screen, by the
 * activity reached and the stream URI the player loaded, and on the server, by the credit and last
 * PIN that PurchaseRoutes reports for the test's number. Movies.player and Movies.playing read the
 * player view of the current activity, so they only work once the player screen is open.
 */
package com.evbedor.otv.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Phone;
import server.PurchaseRoutes;

/** A title's details: the purchase gate, buying (low balance, SMS PIN), playing the server's stream, resuming, series. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsJobTest {

    @Test
    public void boughtTitlePlaysTheServersStreamAndResumesWhereLeft() {
        Phone phone = Movies.tab("97450000330");
        phone.click("A Night in the Desert");
        // The price is read before buying. QAR 15 here and a credit of 85 after the purchase means
        // this number starts with QAR 100.
        assertEquals("QAR 15", ((TextView) phone.find("movieDetailsPriceTextView")).getText().toString());
        phone.click("Play");
        phone.click("buyBtn"); // this title alone, not the bundle
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        // The credit is read from the server, not from the screen: 100 - 15 = 85, compared as a
        // double within 0.001.
        assertEquals(85, PurchaseRoutes.of(Backend.get()).credit("97450000330"), 0.001);
        // Only the end of the URI is compared, so the check holds whatever host the stream URL
        // starts with.
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100301/index.m3u8"));
        assertTrue(Movies.player(phone).getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, Movies.player(phone).getPlaybackState()); // prepared, no error

        phone.click("rl_forward");
        long left = Movies.player(phone).getCurrentPosition(); // 10 s on, and as long as it has played
        assertTrue(left >= 10000);
        // Leaving the player saves the position in the app's shared preferences under "eros_" plus
        // the content id. The read defaults to 0, and left is at least 10000, so a position that
        // was never saved fails here.
        phone.back();
        assertEquals(left, RuntimeEnvironment.getApplication().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                .getLong("eros_100301", 0));
        // Play resumes from the saved position. The 6000 ms upper bound leaves room for playback
        // between the two reads: with left at 12000, any value from 12000 to 17999 passes.
        phone.click("Play");
        long resumed = Movies.player(phone).getCurrentPosition();
        assertTrue(resumed >= left && resumed < left + 6000);
    }

    @Test
    public void titleIsRefusedWhenTheBalanceIsTooLow() {
        // This number's credit of 10 is below the price of 15, so the purchase must be refused.
        Phone phone = Movies.tab("97450000333"); // QAR 10 of credit (purchase.json)
        phone.click("A Night in the Desert");
        phone.click("Play");
        phone.click("buyBtn");
        assertNotNull(phone.find("Your balance (QAR 10.00) is too low for A Night in the Desert."));
        assertFalse(phone.activity() instanceof ExoplayerActivity);
        // A refused purchase charges nothing, so the credit is still exactly 10.
        assertEquals(10, PurchaseRoutes.of(Backend.get()).credit("97450000333"), 0.001);
    }

    @Test
    public void titleBilledByContractIsBoughtWithTheSmsPinAndPlays() {
        // Kept in a local so the same routes can give the PIN and the credit between steps.
        PurchaseRoutes billing = PurchaseRoutes.of(Backend.get());
        // an operator that bills titles by PIN contract
        Phone phone = Movies.tab(Backend.startSignedIn("97430000334").layeredDialogs());
        phone.clickItem("movieServiceProvidersRecyclerView", 1);
        phone.click("play_txt"); // the slider's first title: Desert Hawks, QAR 12
        phone.ok();
        // The PIN the server last sent, with an "x" in front, cannot match it. This tests the
        // rejection without knowing the PIN's format.
        phone.type("otp_edit_text", "x" + billing.lastPin("97430000334"));
        phone.click("btn_submit_otp");
        assertNotNull(phone.find("The PIN is wrong. Please check the SMS and try again."));
        phone.click("OK");
        // The wrong PIN left the credit untouched at 100.
        assertEquals(100, billing.credit("97430000334"), 0.001);

        phone.type("otp_edit_text", billing.lastPin("97430000334"));
        phone.click("btn_submit_otp");
        // The right PIN buys the QAR 12 title: 100 - 12 = 88.
        assertEquals(88, billing.credit("97430000334"), 0.001);
        ((androidx.viewpager.widget.ViewPager) phone.find("view_pager")).setCurrentItem(0); // the slider turned on: back
        phone.settle(300);
        phone.click("play_txt");
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        // This is the same content id that the bundle test below plays for this title.
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100331/index.m3u8"));
    }

    @Test
    public void seriesListsSeasonsAndEpisodesAndAnEpisodeAsksForThePack() {
        Phone phone = Movies.tab("97450000330");
        phone.clickItem("movieServiceProvidersRecyclerView", 3);
        phone.scroll("content_provider_recycler");
        phone.click("Family Ties");
        assertNotNull(phone.find("Season 1"));
        assertNotNull(phone.find("S1 E2 of Family Ties."));

        phone.clickItem("episodeListRecyclerView", 1);
        // Without the pack, the episode shows the subscribe prompt instead of playing. The
        // Originals test below buys the pack first, and the same tap then opens the player.
        assertNotNull(phone.find("Family Ties is in the Originals pack. Subscribe to watch it."));
    }

    @Test
    public void showBoughtOnItsOwnPlays() {
        Phone phone = Movies.tab("97450000331");
        phone.clickItem("movieServiceProvidersRecyclerView", 0);
        phone.scroll("hungamaContentsRecyclerView");
        phone.click("The Makers");
        // A show opens its own details activity, not the movie details one.
        assertTrue(phone.activity() instanceof ErosTvShowDetailsActivity);
        phone.click("playContentBtn");
        phone.ok();
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100323/index.m3u8"));
    }

    @Test
    public void movieBundleFromTheSeriesProviderPlaysTheMovie() {
        Phone phone = Movies.tab("97450000332");
        phone.clickItem("movieServiceProvidersRecyclerView", 1);
        // tapIn is used because the same title also shows in the slider; it taps only the copy
        // inside the content list.
        Movies.tapIn(phone, R.id.content_provider_recycler, "Desert Hawks");
        assertTrue(phone.activity() instanceof MovieDetailsActivityBluTv);
        phone.click("Play");
        // The bundle button is used instead of buyBtn: the first month costs 5, so 100 - 5 = 95.
        phone.click("subscribeBundlePackBtn");
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertEquals(95, PurchaseRoutes.of(Backend.get()).credit("97450000332"), 0.001); // QAR 5 for the first month
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100331/index.m3u8"));
    }

    @Test
    public void guestIsAskedToSignInAndGetsAPreview() {
        Phone phone = Movies.tab(Backend.startAsGuest());
        phone.click("A Night in the Desert");
        phone.click("Play");
        // A guest gets the sign-in prompt instead of the player.
        assertNotNull(phone.find("btnSignIn"));

        phone.click("btnMayBeLater");
        phone.click("Trailer");
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        // "preview" in the path, not "full": the guest gets the trailer stream, not the title.
        assertTrue(Movies.playing(phone).endsWith("/live/vod/preview/100301/index.m3u8"));
        assertTrue(((ExoplayerActivity) phone.activity()).started); // the preview's timer
    }

    @Test
    public void originalsEpisodeWithThePackPlaysItsDashStream() {
        // The pack is bought on the backend before the app starts, so tapping the episode goes
        // straight to the player.
        Backend.buy("97450000350", "subscribe_third_party_movie_package/alt", 404); // the Originals pack
        Phone phone = Movies.tab("97450000350");
        phone.clickItem("movieServiceProvidersRecyclerView", 3);
        phone.scroll("content_provider_recycler");
        phone.click("Family Ties");
        phone.clickItem("episodeListRecyclerView", 1);
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        // The DASH manifest loads asynchronously, so the test polls until the player exists and is
        // ready before it reads the URI or the duration.
        phone.waitFor(() -> Movies.player(phone) != null && Movies.player(phone).getPlaybackState() == Player.STATE_READY, 20);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/dash/305102/manifest.mpd"));
        assertEquals(1188000, Movies.player(phone).getDuration()); // the manifest read: 200 segments of about 6 s
        phone.click("exo_play"); // the player waits for the user's tap
        // isPlaying holds only after the tap, because play-when-ready was off until then.
        assertTrue(Movies.player(phone).isPlaying());
    }
}
