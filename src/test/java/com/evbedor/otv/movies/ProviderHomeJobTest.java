/*
 * Walks the provider homes that are reached from the Movies tab. A row's "see more" link leads to
 * a provider page with languages and a paged list. The provider at logo position 1 has a slider
 * and a Series tab, and the one at position 0 has a show whose episodes load in pages. Movies.find
 * searches inside a given view, so a title that shows in both the slider and a list is matched in
 * the intended one.
 */
package com.evbedor.otv.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.SeeMoreMoviesActivity;
import com.evbedor.otv.movie.blutv.BluTvHomeActivity;
import com.evbedor.otv.movie.contentprovider.ContentProviderActivity;
import com.evbedor.otv.movie.eros.ErosHomeActivity;
import com.evbedor.otv.movie.eros.tvshow.ErosTvShowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** A provider's home: genre rows, languages and paged "see more"; the series provider's and the shows provider's homes. */
@RunWith(RobolectricTestRunner.class)
public class ProviderHomeJobTest {

    @Test
    public void providerHomeHasGenreRowsLanguagesAndAPagedSeeMore() {
        Phone phone = Movies.tab("97450000320");
        RecyclerView rows = (RecyclerView) phone.find("moviesContentsRecyclerView");
        // A row below the screen has no view holder until it is laid out. The scroll and the
        // settle must come first, or findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(4); // the operator's own movies
        phone.settle(300);
        // The link is taken from that row's own item view: every row has a see_more_text, so a
        // lookup by id on the whole screen could hit another row's link.
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.see_more_text).performClick();
        phone.settle();
        assertTrue(phone.activity() instanceof ContentProviderActivity);
        assertEquals(View.VISIBLE, phone.find("Browse by language").getVisibility());
        assertEquals(2, ((RecyclerView) phone.find("language_recycler")).getAdapter().getItemCount());

        phone.click("See more"); // Drama: 5 titles, 4 a page
        assertTrue(phone.activity() instanceof SeeMoreMoviesActivity);
        // With 4 titles a page, all 5 Drama titles in the adapter show that the second page was
        // loaded as well.
        assertEquals(5, ((RecyclerView) phone.find("recyclerViewSeeMore")).getAdapter().getItemCount());
        assertNotNull(phone.find("Summer Rain"));
    }

    @Test
    public void seriesProviderHomeHasASliderAndASeriesTab() {
        Phone phone = Movies.tab("97450000320");
        phone.clickItem("movieServiceProvidersRecyclerView", 1);
        assertTrue(phone.activity() instanceof BluTvHomeActivity);
        assertNotNull(Movies.find(phone.find("view_pager"), "Desert Hawks"));
        assertNotNull(Movies.find(phone.find("content_provider_recycler"), "Palm Street"));

        phone.click("Series");
        assertNotNull(Movies.find(phone.find("content_provider_recycler"), "Blue Coast"));
        // assertNull proves the Series tab replaced the list rather than adding to it: the
        // slider's movie is no longer in it.
        assertNull(Movies.find(phone.find("content_provider_recycler"), "Desert Hawks"));
    }

    @Test
    public void showsProviderHomeOpensAShowWithPagedEpisodes() {
        Phone phone = Movies.tab("97450000320");
        phone.clickItem("movieServiceProvidersRecyclerView", 0);
        assertTrue(phone.activity() instanceof ErosHomeActivity);

        phone.click("City of Songs");
        assertTrue(phone.activity() instanceof ErosTvShowDetailsActivity);
        RecyclerView episodes = (RecyclerView) phone.find("erosEpisodeRecyclerView");
        // Before any scroll, 4 episodes plus the footer make 5 items.
        assertEquals(5, episodes.getAdapter().getItemCount()); // 4 of 5 episodes and the "loading" footer
        phone.scroll("nestedScrollView"); // to the end of the list
        // After the scroll, the fifth episode takes the footer's place, so the count is still 5.
        // The count alone cannot tell the two states apart, hence the check for the fifth
        // episode's text.
        assertEquals(5, episodes.getAdapter().getItemCount());
        assertNotNull(phone.find("City of Songs - Episode 5"));
    }
}
