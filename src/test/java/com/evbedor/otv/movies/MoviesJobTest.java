/*
 * Checks the Movies tab as a signed-in user sees it, by counting the items in its RecyclerView
 * adapters and reading labels. It then follows a title into its details screen and runs the
 * universal search with one matching and one non-matching query.
 */
package com.evbedor.otv.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.movie.UniversalMovieSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Phone;

/** The Movies tab: the providers' logos, a row of titles per provider, and the search over all providers. */
@RunWith(RobolectricTestRunner.class)
public class MoviesJobTest {

    @Test
    public void tabListsProvidersAndTheirRowsAndOpensATitle() {
        Phone phone = Movies.tab("97450000310");
        // The counts come from the adapters, so items scrolled off screen are counted too.
        assertEquals(4, ((RecyclerView) phone.find("movieServiceProvidersRecyclerView")).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) phone.find("moviesContentsRecyclerView")).getAdapter().getItemCount());
        assertEquals("World Cinema", ((TextView) phone.find("category_name")).getText().toString());

        phone.click("The Harbour");
        assertTrue(phone.activity() instanceof MovieDetailsActivityNew);
        assertEquals("Ravi Das", ((TextView) phone.find("movieDetailsStarringTextView")).getText().toString());
    }

    @Test
    public void searchGroupsMatchesByProviderOrSaysThereAreNone() {
        Phone phone = Movies.tab("97450000310");
        Movies.search(phone, "night");
        assertTrue(phone.activity() instanceof UniversalMovieSearch);
        // Matches are grouped per provider, so two is the number of providers with a hit, not the
        // number of titles.
        assertEquals(2, ((RecyclerView) phone.find("searchUniversalMovieRecyclerView")).getAdapter().getItemCount());
        assertNotNull(phone.find("Kathmandu Nights"));

        // back returns to the tab, so the second search starts again from the toolbar's search
        // action.
        phone.back();
        Movies.search(phone, "zzz");
        assertEquals("No search results for zzz", ((TextView) phone.find("noMovieTextView")).getText().toString());
    }
}
