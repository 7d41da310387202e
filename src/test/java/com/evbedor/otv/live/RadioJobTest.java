/*
 * Plays stations on the Radio tab through the RadioManager held by FmFragment and checks the
 * player bar. playing reads RadioManager's private player field by reflection. It reports the
 * stream only while the manager's playing flag is set, the player wants to play, and the player is
 * buffering or ready.
 */
package com.evbedor.otv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.R;
import com.evbedor.otv.fm.FmFragment;
import com.example.mylibrary.radio.RadioManager;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** The Radio tab: stations by category, playing one through the radio module, next/stop on the player bar. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobTest {

    /** The stream the radio module is playing (loading or ready), or null. */
    static String playing() throws ReflectiveOperationException {
        java.lang.reflect.Field field = RadioManager.class.getDeclaredField("player");
        field.setAccessible(true);
        Player player = (Player) field.get(FmFragment.mRadioManager);
        // The manager's flag is checked first, so a stopped station reads as null whatever state
        // the player itself is in.
        boolean on = FmFragment.mRadioManager.isPlaying() && player.getPlayWhenReady()
                && (player.getPlaybackState() == Player.STATE_BUFFERING || player.getPlaybackState() == Player.STATE_READY);
        return on ? player.getCurrentMediaItem().playbackProperties.uri.toString() : null;
    }

    static String barText(Phone phone) {
        // The name is read from fm_name inside the bar playfm_rl, not from the station list, so it
        // reflects what the bar shows.
        return ((TextView) phone.find("playfm_rl").findViewById(R.id.fm_name)).getText().toString();
    }

    @Test
    public void playNextAndStopAStation() throws Exception {
        Phone phone = LiveTvJobTest.openTab("97450000001", "navigation_music");
        assertNotNull(phone.find("Talk"));
        assertTrue(((RecyclerView) phone.find("fm_list_recycler_view")).getLayoutManager() instanceof GridLayoutManager);

        phone.click("Desert Radio");
        assertTrue(playing().endsWith(LiveTvJobTest.stream("fm", 2)));
        assertTrue(phone.find("playfm_rl").isShown());
        assertEquals("Desert Radio", barText(phone));
        assertEquals(View.VISIBLE, phone.find("img_stop").getVisibility());

        // Desert Radio (fm 2) is the last station of its category, so next wraps round to City FM
        // (fm 1).
        phone.click("img_next"); // the last of its category: back to the first
        assertTrue(playing().endsWith(LiveTvJobTest.stream("fm", 1)));
        assertEquals("City FM", barText(phone));

        phone.click("img_stop");
        assertEquals(null, playing());
        // Stopping replaces the bar's stop button with img_play.
        assertEquals(View.VISIBLE, phone.find("img_play").getVisibility());

        phone.click("grid_list_btn");
        assertFalse(((RecyclerView) phone.find("fm_list_recycler_view")).getLayoutManager() instanceof GridLayoutManager);
    }
}
