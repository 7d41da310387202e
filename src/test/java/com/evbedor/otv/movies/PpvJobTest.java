/*
 * Follows pay-per-view from the home screen. The banner pager is turned to its last page, whose
 * "Cinema at home" entry opens the premium list; one title's price and cast are checked, and it is
 * bought and played. Success is read from the activity reached and from the premium stream path
 * the player loaded.
 */
package com.evbedor.otv.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbedor.otv.Backend;
import com.evbedor.otv.movie.exoplayer.ExoplayerActivity;
import com.evbedor.otv.ppv.PPVMoviesActivity;
import com.evbedor.otv.ppv.detail.PPVMovieDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** Pay-per-view: the home banner opens the theatrical releases; one is bought and plays. */
@RunWith(RobolectricTestRunner.class)
public class PpvJobTest {

    @Test
    public void theatricalReleaseIsBoughtAndPlays() {
        Phone phone = Movies.home(Backend.startSignedIn("97450000340"));
        ViewPager banners = (ViewPager) phone.find("view_pager");
        // The last page is found from the adapter's count, so the test holds however many banners
        // come before it.
        banners.setCurrentItem(banners.getAdapter().getCount() - 1);
        // Lets the page change finish so that the banner's text is on screen to tap.
        phone.settle(300);
        phone.click("Cinema at home");
        assertTrue(phone.activity() instanceof PPVMoviesActivity);
        assertEquals(2, ((RecyclerView) phone.find("premium_movie_recyclerView")).getAdapter().getItemCount());

        phone.click("Skyline");
        assertTrue(phone.activity() instanceof PPVMovieDetailActivity);
        assertEquals("QAR 25", ((TextView) phone.find("movie_price_text_view")).getText().toString());
        assertNotNull(phone.find("Lena Hart"));
        phone.click("btn_play_now");
        // ok accepts the purchase confirmation. The player opening afterwards shows the purchase
        // went through.
        phone.ok();
        assertTrue(phone.activity() instanceof ExoplayerActivity);
        assertTrue(Movies.playing(phone).endsWith("/live/vod/premium/501/index.m3u8"));
    }
}
