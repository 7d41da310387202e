package com.evbedor.otv.movies;

import static org.junit.Assert.assertEquals;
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

/** A title's details: the purchase gate, buying, playing the server's stream, the resume position, series. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsJobTest {

    @Test
    public void boughtTitlePlaysTheServersStreamAndResumesWhereLeft() {
        Phone phone = Movies.tab("97450000330");
        phone.click("A Night in the Desert");
        assertEquals("QAR 15", ((TextView) phone.find("movieDetailsPriceTextView")).getText().toString());
        phone.click("Play");
        phone.click("buyBtn"); // this title alone, not the bundle
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100301/index.m3u8"));
        assertTrue(Movies.player(phone).getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, Movies.player(phone).getPlaybackState()); // prepared, no error

        phone.click("rl_forward");
        phone.back();
        assertEquals(10000, RuntimeEnvironment.getApplication().getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                .getLong("eros_100301", 0));
        phone.click("Play");
        assertEquals(10000, Movies.player(phone).getCurrentPosition());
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
        assertNotNull(phone.find("Family Ties is in the Originals pack. Subscribe to watch it."));
    }

    @Test
    public void showBoughtOnItsOwnPlays() {
        Phone phone = Movies.tab("97450000331");
        phone.clickItem("movieServiceProvidersRecyclerView", 0);
        phone.scroll("hungamaContentsRecyclerView");
        phone.click("The Makers");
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
        Movies.tapIn(phone, R.id.content_provider_recycler, "Desert Hawks");
        assertTrue(phone.activity() instanceof MovieDetailsActivityBluTv);
        phone.click("Play");
        phone.click("subscribeBundlePackBtn");
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/full/100331/index.m3u8"));
    }

    @Test
    public void guestIsAskedToSignInAndGetsAPreview() {
        Phone phone = Movies.tab(Backend.startAsGuest());
        phone.click("A Night in the Desert");
        phone.click("Play");
        assertNotNull(phone.find("btnSignIn"));

        phone.click("btnMayBeLater");
        phone.click("Trailer");
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/preview/100301/index.m3u8"));
        assertTrue(((ExoplayerActivity) phone.activity()).started); // the preview's timer
    }
}
