/*
 * Shows premium pay-per-view movies in a RecyclerView under a toolbar titled "Theatrical Release".
 * onCreate binds the views and calls loadPremiumMovies, which builds an authenticated URL and
 * hands it to the Mosby presenter. The presenter then calls back showProgress and hideProgress,
 * followed by one of showMovies, onError or handleTokenExpired. On token expiry a TokenRefresher
 * is started with this activity as listener, and onTokenRefresh repeats the load.
 */
package com.evbedor.otv.ppv;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.ppv.adapters.PPVMovieAdapter;
import com.evbedor.otv.ppv.model.PpvMovie;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;

import java.util.List;

public class PPVMoviesActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PPVMoviesView, PPVMoviesPresenter> implements PPVMoviesView, ApiService.TokenRefreshListener {

    @BindView(R.id.premium_movie_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.premium_movie_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private PPVMovieAdapter movieAdapter;

    /**
     * presenter is inherited from MvpActivity; when it is null the load is skipped and only
     * logged.
     */
    private void loadPremiumMovies() {
        if (presenter != null) {
            // The URL is built fresh on every call, including the reload after a token refresh.
            String premiumUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.premium_movies), this);
            presenter.loadPremiumMovies(premiumUrl);
        } else {
            Log.e(PPVMoviesActivity.class.getSimpleName(), "getPremiumMovieList: null presenter");
        }
    }

    private void setupAdapter(List<PpvMovie> ppvMovies) {
        // The adapter is created once, from the first non-empty list. Any later list, such as one
        // from a reload, leaves the existing adapter and its data as they were.
        if (!ppvMovies.isEmpty() && movieAdapter == null) {
            movieAdapter = new PPVMovieAdapter(this, ppvMovies);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(movieAdapter);
        }
    }

    @Override
    public PPVMoviesPresenter createPresenter() {
        return new PPVMoviesPresenter(this);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMovies(List<PpvMovie> ppvMovies) {
        // An empty list is ignored, so no adapter is set and the screen stays blank apart from the
        // toolbar.
        if (!ppvMovies.isEmpty()) {
            setupAdapter(ppvMovies);
        }
    }

    @Override
    public void handleTokenExpired() {
        TokenRefresher tokenRefresher = new TokenRefresher(this, this);
        tokenRefresher.refreshToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppv);
        // This must follow setContentView so the ids exist, and must come before
        // setSupportActionBar, which needs mToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Theatrical Release");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadPremiumMovies();
    }

    @Override
    public void onError(String error) {
        // Errors are only logged; the user sees no message.
        Log.e(PPVMoviesActivity.class.getSimpleName(), "onError: " + error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, including the Up arrow enabled in onCreate, acts as a back press.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTokenRefresh() {
        loadPremiumMovies();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
