/*
 * Exercises the Live TV tab against the backend server. openTab starts the app signed in or as a
 * guest, waits for the home list while closing any dialogs, then switches tab. playing reads the
 * stream URI from the ExoPlayer behind the on-screen player_view, and stream builds the path that
 * the server's stream URLs end with. The tests use these helpers to check category browsing and
 * the grid/list toggle, switching channels, including from the full-screen side menu, the preview
 * cut-off for a number without a pack and for a guest, and the inactivity prompt followed by the
 * ad playlist.
 */
package com.evbedor.otv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.channel.AdsPlaylistActivity;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import device.Phone;

/** The Live TV tab: channels by category as a grid or a list, playing and switching channels, previews, ads. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {

    /** The main shell on one bottom tab, signed in with this number or (null) as a guest, start-up dialogs closed. */
    static Phone openTab(String msisdn, String tab) {
        Phone phone = msisdn == null ? Backend.startAsGuest() : Backend.startSignedIn(msisdn);
        // At most 30 rounds; each round either closes a dialog, stops once the home list has
        // items, or lets 500 ms pass. If the list never fills, the loop simply ends and the tab
        // click still goes ahead.
        for (int i = 0; i < 30; i++) {
            RecyclerView home = (RecyclerView) phone.find("home_parent_recycler");
            if (phone.dialog() != null) {
                phone.closeDialogs(); // a promotion or a gift
            } else if (home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0) {
                break;
            } else {
                phone.settle(500);
            }
        }
        phone.click(tab);
        return phone;
    }

    /** The stream the player on screen is playing (loading or ready), or null when it plays none. */
    static String playing(Phone phone) {
        Player player = ((PlayerView) phone.activity().findViewById(R.id.player_view)).getPlayer();
        // Buffering counts as playing, so a stream that is still loading passes; an idle or ended
        // player, or one with play-when-ready off, gives null.
        boolean on = player != null && player.getCurrentMediaItem() != null && player.getPlayWhenReady()
                && (player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_READY);
        return on ? player.getCurrentMediaItem().playbackProperties.uri.toString() : null;
    }

    static String stream(String kind, int id) {
        // Starts with the port rather than a host, so callers compare with endsWith; for example,
        // kind channel and id 6 give the port followed by /live/streams/channel/6/index.m3u8.
        return Backend.get().port() + "/live/streams/" + kind + "/" + id + "/index.m3u8";
    }

    @Test
    public void browseChannelsByCategoryAsGridOrList() {
        Phone phone = openTab("97450000001", "navigation_livetv");
        ViewPager pager = (ViewPager) phone.find("viewpager");
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Sports", pager.getAdapter().getPageTitle(1));
        assertNotNull(phone.find("City News"));
        assertTrue(((RecyclerView) phone.find("channel_list_recycler_view")).getLayoutManager() instanceof GridLayoutManager);

        phone.click("grid_list_btn");
        // The toggle is saved as LIST_VIEW_MODE_LIVETV, and a non-grid layout manager replaces the
        // grid.
        assertTrue(phone.activity().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                .getBoolean("LIST_VIEW_MODE_LIVETV", false));
        assertFalse(((RecyclerView) phone.find("channel_list_recycler_view")).getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(phone.find("City News"));
    }

    @Test
    public void playSwitchFromTheSideMenuAndShareAChannel() {
        Phone phone = openTab("97450000001", "navigation_livetv");
        phone.click("News 24");
        assertTrue(phone.activity() instanceof ChannelPlayActivity);
        assertTrue(playing(phone).endsWith(stream("channel", 1)));

        phone.click("City News");
        assertNotNull(phone.find("CITY NEWS"));
        assertTrue(playing(phone).endsWith(stream("channel", 6)));
        phone.click("share_btn");
        Intent share = phone.left();
        // A chooser wraps the share intent in EXTRA_INTENT; the inner intent is unwrapped when
        // present, so the text check works either way.
        share = share.hasExtra(Intent.EXTRA_INTENT) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("City News"));

        // Full screen: the side menu comes up on a touch; its spinner picks the category.
        phone.click("exo_fullscreen_icon");
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) on the player view brings up the side menu in full
        // screen; the settle gives it time to appear.
        phone.find("player_view").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        phone.settle(500);
        assertTrue(phone.find("channelSideMenu").isShown());
        ((Spinner) phone.find("spinnerChannelCategory")).setSelection(1);
        phone.settle(500);
        RecyclerView side = (RecyclerView) phone.find("recyclerViewChannelSideMenu");
        // Selection 1 is the second category; clicking its first row is expected to play channel
        // 2.
        side.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        assertTrue(playing(phone).endsWith(stream("channel", 2)));

    }

    @Test
    public void aChannelOutsideThePacksOffersAPack() {
        Phone phone = openTab("97450000001", "navigation_livetv");
        phone.click("Movies");
        phone.click("Cinema Max");
        // Cinema Max is outside this number's packs, so the app stays on MainActivity and shows
        // the pack list instead of playing.
        assertTrue(phone.activity() instanceof MainActivity);
        assertTrue(((ListView) phone.find("listGroup")).getCount() > 0);

        phone = openTab("97450000009", "navigation_livetv"); // no pack: a preview, then the packs
        phone.click("News 24");
        assertTrue(playing(phone).endsWith(stream("channel", 1)));
        // 31 seconds pass the preview: the pack list shows and nothing plays.
        phone.settle(31000);
        assertTrue(((ListView) phone.find("listGroup")).getCount() > 0);
        assertEquals(null, playing(phone));
    }

    @Test
    public void aGuestWatchesAPreviewThenIsAskedToSignIn() {
        Phone phone = openTab(null, "navigation_livetv");
        phone.click("Sports");
        phone.click("Sports One");
        assertTrue(playing(phone).endsWith(stream("channel", 2)));
        // After the same 31 seconds, a guest gets a sign-in dialog and playback stops.
        phone.settle(31000);
        assertNotNull(phone.dialog());
        assertNotNull(phone.find("btnSignIn"));
        assertEquals(null, playing(phone));
    }

    @Test
    public void longInactivityOffersToKeepWatchingThenPlaysTheAds() {
        // Product 101 is bought first, so the channel plays on without a preview cut-off during
        // the long wait.
        Backend.buy("97450000001", "nonrecurring_subscribe_product_new", 101); // Live TV monthly
        Phone phone = openTab("97450000001", "navigation_livetv");
        phone.click("Kids");
        phone.click("Kids Club");
        assertTrue(playing(phone).endsWith(stream("channel", 3)));
        // 4 hours pass in short steps (the prompt confirms itself seconds after it shows); the ad list comes first
        for (int i = 0; i < 10000 && phone.dialog() == null; i++) {
            if (i % 50 == 0) {
                phone.settle(0);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertNotNull(phone.dialog());
        assertNotNull(phone.find("Confirm"));
        // The 6 seconds let the prompt confirm itself and open the ad playlist.
        phone.settle(6000);
        assertTrue(phone.activity() instanceof AdsPlaylistActivity);
        Player ads = ((PlayerView) phone.find("player_view")).getPlayer();
        assertEquals(2, ads.getMediaItemCount());
        assertTrue(ads.getMediaItemAt(1).playbackProperties.uri.toString().endsWith("/live/streams/ad/ad_phones/clip.mp4"));
    }
}
