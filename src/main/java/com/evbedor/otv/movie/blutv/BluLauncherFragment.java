/*
 * Builds a provider's launcher screen: an auto-advancing slider at the top, a horizontal language
 * row and a vertical list of content categories. onCreateView binds the views and requests the
 * provider's languages. setLanguage or noLanguage then requests the launcher content, and
 * setContent splits it into slider items and list categories. Scrolling fades in the toolbar and
 * status bar, and an expired token triggers a refresh that repeats only the content request.
 * onDestroyView cancels the slider's Timer and any pending page changes.
 */
package com.evbedor.otv.movie.blutv;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.ServiceProvidersMovieLanguageAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.contentprovider.ContentProviderApiInterface;
import com.evbedor.otv.movie.contentprovider.ContentProviderMovieLanguagePresenterImpl;
import com.evbedor.otv.movie.contentprovider.ContentProviderPresenterImpl;
import com.evbedor.otv.movie.contentprovider.ProviderContentAdapter;
import com.evbedor.otv.pojo.ContentProviderLanguage;
import com.evbedor.otv.pojo.alt.Content;
import com.evbedor.otv.pojo.alt.Datum;
import com.evbedor.otv.pojo.alt.ProviderContent;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class BluLauncherFragment extends Fragment implements ContentProviderApiInterface.providerContentView, ContentProviderApiInterface.providerLanguageView,
        ApiService.TokenRefreshListener {

    @BindView(R.id.textViewBrowseByLanguage)
    TextView textViewBrowseByLanguage;


    @BindView(R.id.language_recycler)
    RecyclerView contentProviderLanguageRecycler;
    @BindView(R.id.content_provider_recycler)
    RecyclerView contentProviderRecycler;
    @BindView(R.id.progressContentProvider)
    ProgressBar progressBar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.indicator_db)
    CircleIndicator indicatorDb;

    /**
     * Read from the fragment arguments in onCreateView. Both request URLs and the choice of slider
     * indicator depend on it, so it must be set before either request runs.
     */
    String contentProviderId;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Drives the slider. Only one is kept, because init cancels the old timer before starting
     * another.
     */
    private Timer timer;
    /**
     * Slider items from the last setContent; updateRunnable reads its size to know where to wrap.
     */
    ArrayList<Datum> itemArrayList;

    private void getContentProviderMovies() {

        // The placeholders are filled after auth is added; {type} is fixed to "launcher" for this
        // screen.
        String url = UrlUtil.getLiveUrl(getContext(), R.string.blutv_launcher);
        url = UrlUtil.buildUrlWithAuth(url, getContext());
        url = url.replace("{contentProvider}", contentProviderId);
        url = url.replace("{type}", "launcher");
         ContentProviderPresenterImpl presenter = new ContentProviderPresenterImpl(this, getContext());
        presenter.getProviderContent(url);

    }

    private void getContentProviderMoviesLanguage() {

        String url = UrlUtil.getLiveUrl(getContext(), R.string.content_provider_language);
        url = UrlUtil.buildUrlWithAuth(url, getContext());
        url = url.replace("{contentProviderId}", contentProviderId);
         // The language template uses a {contentProviderId} placeholder, not the {contentProvider}
         // one used for content.
         ContentProviderMovieLanguagePresenterImpl presenter = new ContentProviderMovieLanguagePresenterImpl(this, getContext());
        presenter.getProviderLanguage(url);

    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {

        View v = inflator.inflate(R.layout.fragment_blue_launcher, container, false);

        ButterKnife.bind(this,v);

        // Kept hidden until setLanguage shows it, so a provider with no languages never shows the
        // label.
        textViewBrowseByLanguage.setVisibility(View.GONE);

        contentProviderId = getArguments().getString("contentProviderId");
        nestedScrollViewListener();

        // Only languages are requested here. The content request follows from setLanguage or
        // noLanguage, so content loads after the language reply.
        getContentProviderMoviesLanguage();

        ((BluTvHomeActivity)getActivity()).changeToolbarAlpha(Color.parseColor("#002C2C2C"));


        return v;
    }

    public void nestedScrollViewListener(){
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fully opaque base colour; the alpha byte is lowered only while the scroll
                // position is inside the fade range.
                int statusBarColor = Color.parseColor("#FF2D2D2D");
                // Fade the toolbar and status bar in over the first 256 pixels of scrolling
                if (scrollY < 256) {
                    // Masks the alpha byte down to scrollY. At scrollY 0 the mask is 0x00FFFFFF
                    // and the colour is fully transparent; at 128 it becomes 0x802D2D2D, about
                    // half opaque. From 256 on, the colour stays 0xFF2D2D2D.
                    statusBarColor &= ((scrollY << 24) | 0x00ffffff);
                }
                ((BluTvHomeActivity) getActivity()).changeToolbarAlpha(statusBarColor);
                // setStatusBarColor exists from API 21. The window must draw system bar
                // backgrounds and must not have a translucent status bar for the colour to show.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = ((BluTvHomeActivity) getContext()).getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(statusBarColor);
                }

            }
        });
    }

    private void init(ArrayList<Datum> itemArrayList) {


        DebugLog.logTagged("size",itemArrayList.size()+"");
        if (itemArrayList.size() > 0) {

            // The adapter gets the copy passed to init, while updateRunnable counts pages from the
            // itemArrayList field; both hold the same items.
            viewPager.setAdapter(new BlutvSliderViewPagerAdapter(getContext(), itemArrayList,contentProviderId));

            // These two provider ids use the alternative indicator, and every other id uses the
            // default one; only one indicator is made visible.
            if(contentProviderId.equalsIgnoreCase("shoof/docubay") || contentProviderId.equalsIgnoreCase("shoof/simplysouth")){
                indicatorDb.setVisibility(View.VISIBLE);
                indicatorDb.setViewPager(viewPager);
            }
            else {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(viewPager);
            }


            // Cancelling first means a second setContent, for example after a token refresh, does
            // not leave two timers advancing the slider.
            if (timer != null) {
                timer.cancel();
            }

            timer = new Timer();
            // The first tick comes after 4 s, then one every 4 s. Timer runs on its own thread, so
            // the page change is posted to the handler instead of being done here. Removing
            // pending copies first keeps ticks from piling up while the handler's thread is busy.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.removeCallbacks(updateRunnable);
                    handler.post(updateRunnable);
                }
            }, 4000, 4000);

        }
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment.
     */
    final Handler handler = new Handler();

    final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps at the end: with 3 items, the pages go 0, 1, 2, then
            // back to 0.
            if (viewPager.getCurrentItem() < itemArrayList.size()-1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    };


    @Override
    public void setContent(ProviderContent contentProviderContents) {

        List<Content> contentArrayList = new ArrayList<>();
        Content dataArrayList = null;

        // Every non-slider category goes to the list in order; if several categories are sliders,
        // the last one wins.
        for(int i=0;i<contentProviderContents.getContents().size();i++){

            if(!contentProviderContents.getContents().get(i).getCategory().equalsIgnoreCase("slider")){
                contentArrayList.add(contentProviderContents.getContents().get(i));
            }else
                dataArrayList = contentProviderContents.getContents().get(i);

        }

        // Without a slider category, the ViewPager gets no adapter and no timer starts.
        if(dataArrayList!=null) {
            itemArrayList = new ArrayList<>(dataArrayList.getData());
            init(new ArrayList<>(itemArrayList));
        }


        // Progress is hidden here rather than in hideProgress, which does nothing.
        progressBar.setVisibility(View.GONE);
        ((BluTvHomeActivity) getActivity()).setToolbar(contentProviderContents);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // Nested scrolling is off so that the list scrolls with the NestedScrollView, which also
        // drives the toolbar fade.
        contentProviderRecycler.setNestedScrollingEnabled(false);
        contentProviderRecycler.setLayoutManager(layoutManager);
        contentProviderRecycler.setAdapter(new ProviderContentAdapter(getContext(), contentArrayList, contentProviderId,"home"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer and drops any queued page change, so updateRunnable does not touch the
        // ViewPager after the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setLanguage(List<ContentProviderLanguage> contentProviderLanguage) {

        // The content request starts before the language row is filled; both use the same
        // contentProviderId.
        getContentProviderMovies();
        textViewBrowseByLanguage.setVisibility(View.VISIBLE);
        contentProviderLanguageRecycler.setVisibility(View.VISIBLE);

        // The padding values are in pixels, not dp.
        contentProviderLanguageRecycler.setPadding(5, 5, 5, 5);
        contentProviderLanguageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        contentProviderLanguageRecycler.setAdapter(new ServiceProvidersMovieLanguageAdapter(getContext(), contentProviderLanguage, contentProviderId));

    }

    @Override
    public void onError(String message) {

    }


    @Override
    public void noLanguage() {
        // With no languages, the label and row stay hidden and only content is requested.
        getContentProviderMovies();
    }

    @Override
    public void recallToken() {
        // Refreshes the token with this fragment as listener; onTokenRefresh then repeats the
        // content request only, not the language one.
        TokenRefresher tokenRefresher = new TokenRefresher(getContext(), this);
        tokenRefresher.refreshToken();
    }

    @Override
    public void onTokenRefresh() {
        getContentProviderMovies();
    }
}
