/*
 * Builds one ViewPager page per program of a channel, showing the program name, its start and end
 * clock times, the channel logo, and a progress bar for the time elapsed at the given server time.
 * instantiateItem inflates and fills each page, then adds it to the container. destroyItem removes
 * it, and isViewFromObject matches because the page view itself is the key.
 */
package com.evbedor.otv.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.epg.Program;
import com.evbedor.otv.utilities.DateFormatter;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

public class EpgPagerAdapter extends PagerAdapter {
    /**
     * These fields are rebound to every newly inflated page, so they point only at the latest page
     * and are used just while filling it.
     */
    @BindView(R.id.epg_headline_txt)
    TextView epgHeadlineTextView;

    @BindView(R.id.feed_img)
    ImageView channelLogoImg;

    @BindView(R.id.begin_date)
    TextView beginDateTextView;

    @BindView(R.id.end_date)
    TextView endDateTextView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private List<Program> programs;
    private String channelLogoUrl;
    private Context context;
    private DateFormatter helper;
    private String currentTime;

    EpgPagerAdapter(Context context, List<Program> programs, String logoUrl, String currentTime) {
        this.context = context;
        this.programs = programs;
        this.channelLogoUrl = logoUrl;
        this.currentTime = currentTime;
        helper = new DateFormatter();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return programs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        Program program = programs.get(position);
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.single_epg_item, view, false);
        ButterKnife.bind(this, itemView);

        String beginTime = program.getBeginTime();
        String endTime = program.getEndTime();
        String formattedBeginTime = helper.formatTime(beginTime);
        String formattedEndTime = helper.formatTime(endTime);

        try {
            // Program times and currentTime must use this date-time form. If any of them fails to
            // parse, the bar keeps its layout default, and the texts below are still set.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date currentTime = dateFormat.parse(this.currentTime);
            Date beginTimes = dateFormat.parse(program.getBeginTime());
            Date endTimes = dateFormat.parse(program.getEndTime());
            // Progress is drawn only when the program starts on the same calendar day as the
            // server time.
            if (helper.formatDateOnly(program.getBeginTime()).equalsIgnoreCase(helper.formatDateOnly(this.currentTime))) {
                if (currentTime.after(beginTimes)
                        && currentTime.before(endTimes)) {
                    long totalTimeDirect = endTimes.getTime() - beginTimes.getTime();
                    long totalTimeLapsed = currentTime.getTime() - beginTimes.getTime();
                    // This is the elapsed share as a percentage: a 20:00 to 21:00 program at 20:15
                    // gives 15 / 60 * 100 = 25.
                    int progress = (int) ((double) totalTimeLapsed / (double) totalTimeDirect * 100.0);

                    progressBar.setProgress(progress);


                }
                else if(currentTime.after(endTimes) && currentTime.after(beginTimes)){
                    progressBar.setProgress(100);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        epgHeadlineTextView.setText(program.getProgramName());
        beginDateTextView.setText(formattedBeginTime);
        endDateTextView.setText(formattedEndTime);
        try {
            // The logo falls back to live_tv, and 5 * 60 * 1000 = 300,000 ms is the cache
            // duration. A RejectedExecutionException from the loader is ignored.
            UrlImageViewHelper.setUrlDrawable(channelLogoImg, channelLogoUrl, R.drawable.live_tv, 5 * 60 * 1000);
        } catch (RejectedExecutionException ignored) {

        }
        view.addView(itemView);

        // This view is also the key that isViewFromObject compares and destroyItem removes.
        return itemView;
    }
}
