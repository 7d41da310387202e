/*
 * Shows one row per channel, each holding a ViewPager of that channel's programs, and scrolls each
 * pager to the program that fits the selected time. onCreateViewHolder parses the selected time
 * and resets a counter of attached pager adapters. onBindViewHolder picks the page index from
 * server time, selected time and program times, then attaches an EpgPagerAdapter while the counter
 * is below the channel count. Times are compared as clock times, and the date part is checked
 * separately.
 */
package com.evbedor.otv.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.epg.Channel;
import com.evbedor.otv.pojo.epg.Program;
import com.evbedor.otv.pojo.epg.ServerTime;
import com.evbedor.otv.utilities.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EpgChannelAdapterTest extends RecyclerView.Adapter<EpgChannelAdapterTest.ViewHolder> {
    List<Channel> channels;
    private Context context;
    private String dateText;
    private String serverTime;
    private Date selectedDate;
    private Integer pagerAdapterCount;
    private DateFormatter dateHelper;

    /**
     * Server and program times pass through DateFormatter.formatTime and then this pattern, so
     * formatTime must return text such as "08:30 PM" or parsing throws.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public EpgChannelAdapterTest(Context context, List<Channel> channels,
                                 String dateText, ServerTime serverTime) {

        this.context = context;
        this.dateText = dateText;
        this.channels = channels;
        this.serverTime = serverTime.getTime();
        dateHelper = new DateFormatter();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Date beginTime, endTime;
        Date currentServerDateOnly, programBeginDateOnly;
        Date currentServerTime = new Date();
        int indexToShow = 0;
        try {
            currentServerDateOnly = dateFormat.parse(dateHelper.formatDateOnly(serverTime));
            currentServerTime = dateHelper.normalizeTime(timeFormat.parse(dateHelper.formatTime(serverTime)));
            Program program;
            for (int i = 0; i < channels.get(position).getPrograms().size(); i++) {
                program = channels.get(position).getPrograms().get(i);
                beginTime = dateHelper.normalizeTime(timeFormat.parse(dateHelper.formatTime(program.getBeginTime())));

                endTime = dateHelper.normalizeTime(timeFormat.parse(dateHelper.formatTime(program.getEndTime())));

                programBeginDateOnly = dateFormat.parse(dateHelper.formatDateOnly(program.getBeginTime()));

               //for finding time which is currently running...
                if ((currentServerDateOnly.compareTo(programBeginDateOnly) == 0) && currentServerTime.after(beginTime) &&
                        currentServerTime.before(endTime) && selectedDate.compareTo(dateHelper.toHourStart(dateHelper.formatHour(currentServerTime))) == 0) {
                    indexToShow = i;
                    break;
                }

                //for finding the selected time when the program's date is after the current server date
                 else if ((beginTime.compareTo(selectedDate) == 0 || (selectedDate.after(beginTime) && selectedDate.before(endTime)))
                        && currentServerDateOnly.compareTo(programBeginDateOnly) < 0) {
                    indexToShow = i;
                    break;
                } else if ((currentServerDateOnly.compareTo(programBeginDateOnly) == 0)
                        &&
                        (beginTime.compareTo(selectedDate) == 0
                        ||
                        selectedDate.after(beginTime) && selectedDate.before(endTime))) {
                    indexToShow = i;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter counts adapters attached since the last onCreateViewHolder. With 3 channels,
        // the first three binds each attach a new EpgPagerAdapter, and later binds only move the
        // page.
        if (channels.size() != pagerAdapterCount) {

            pagerAdapterCount++;
            EpgPagerAdapter adapter = new EpgPagerAdapter(context, channels.get(position).getPrograms(),
                    channels.get(position).getLogo(), serverTime);

            holder.viewPager.setAdapter(adapter);

        }
        holder.viewPager.setCurrentItem(indexToShow);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_epg_viewpager, null);
        pagerAdapterCount = 0;

        try {
            selectedDate = dateHelper.normalizeTime(timeFormat.parse(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new ViewHolder(view);
    }

    /**
     * Only the parsed time changes and nothing is notified, so rows must be rebound for the pagers
     * to move. On a parse failure the previous selectedDate stays.
     */
    public void setDate(String date) {
        dateText = date;

        try {
            selectedDate = dateHelper.normalizeTime(timeFormat.parse(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewpager)
        ViewPager viewPager;

        View rootView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
