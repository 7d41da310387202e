package com.evbedor.otv.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evbedor.otv.Backend;
import com.evbedor.otv.R;
import com.evbedor.otv.tvguide.EpgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import device.Phone;

/** The TV guide: categories, the next days from the server's time, each channel's programmes by day and hour. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideJobTest {

    /** A channel's row in the first category's guide: its programmes, one page each. */
    static ViewPager row(Phone phone, int channel) {
        return ((RecyclerView) phone.find("channel_epg_recycler")).getChildAt(channel).findViewById(R.id.viewpager);
    }

    /** The elapsed part shown on a programme's page (its page must be laid out). */
    static int progress(ViewPager row, String programme) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View page = row.getChildAt(i);
            if (((TextView) page.findViewById(R.id.epg_headline_txt)).getText().toString().equals(programme)) {
                return ((ProgressBar) page.findViewById(R.id.progressBar)).getProgress();
            }
        }
        throw new AssertionError(programme + " is not laid out");
    }

    @Test
    public void programmesByCategoryDayAndHour() {
        LocalDate today = LocalDate.now();
        Backend.get().setTime(today.atTime(13, 30));
        try {
            Phone phone = LiveTvJobTest.openTab("97450000001", "navigation_livetv");
            phone.click("epg_btn");
            assertTrue(phone.activity() instanceof EpgActivity);
            assertEquals("Kids", ((ViewPager) phone.find("viewpager")).getAdapter().getPageTitle(2));
            assertEquals(7, ((RecyclerView) phone.find("date_recycler")).getAdapter().getItemCount());

            // News at the server's hour (1 PM): News 24 on "Midday News" (12-18 h), a quarter gone; City News on "City Today".
            assertEquals(2, row(phone, 0).getCurrentItem());
            assertEquals(25, progress(row(phone, 0), "Midday News"));
            assertEquals(1, row(phone, 1).getCurrentItem());

            phone.click("08:00 PM");
            assertEquals(3, row(phone, 0).getCurrentItem());
            assertEquals(2, row(phone, 1).getCurrentItem());

            phone.click(String.format("%02d", today.plusDays(1).getDayOfMonth()));
            assertEquals(3, row(phone, 0).getCurrentItem());
            assertEquals(0, progress(row(phone, 0), "Midday News")); // tomorrow's has not begun

            phone.click("Movies"); // no guide for this category
            assertNotNull(phone.find("No programmes found"));
        } finally {
            Backend.get().setTime(null);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfChannels() {
        Phone phone = LiveTvJobTest.openTab("97450000001", "navigation_livetv");
        phone.click("epg_btn");
        RecyclerView channels = (RecyclerView) phone.find("channel_epg_recycler");
        assertEquals(10, channels.getAdapter().getItemCount()); // News: 11 channels, 10 a page
        channels.scrollToPosition(9);
        phone.waitFor(() -> channels.getAdapter().getItemCount() > 10, 20);
        assertEquals(11, channels.getAdapter().getItemCount());
    }
}
