/*
 * Shows search results across movies for a query passed in as an intent extra. onCreate reads the
 * query, logs it to analytics, sets up a vertical list and requests results through a presenter.
 * The presenter reports back through setUniversalSearchContent with the result rows, or through
 * recallToken to retry the same request. An empty result shows a message instead of a list.
 */
package com.evbedor.otv.movie;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.search.UniversalSearchMainRowAdapter;
import com.evbedor.otv.movie.search.universalsearch.UniversalSearchContentsPresenterImpl;
import com.evbedor.otv.movie.search.universalsearch.UniversalSearchInterface;
import com.evbedor.otv.pojo.searchcontents.UniversalSearch;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.UrlUtil;

import java.util.List;

public class UniversalMovieSearch extends AppCompatActivity implements UniversalSearchInterface.universalSearchContentView {
    /**
     * The extra key shared by startActivity and onCreate.
     */
    private static String QUERY_TEXT = "QUERY_TEXT";

    @BindView(R.id.noMovieTextView)
    TextView noSearchTextView;

    @BindView(R.id.toolbarUniversalMovieSearch)
    Toolbar toolbar;

    @BindView(R.id.searchUniversalMovieProgressBar)
    ProgressBar searchMovieProgressBar;

    @BindView(R.id.searchUniversalMovieRecyclerView)
    RecyclerView searchMovieRecyclerView;

    private String queryText;

    public static void startActivity(Context context, String queryText) {
        Intent intent = new Intent(context, UniversalMovieSearch.class);
        intent.putExtra(QUERY_TEXT, queryText);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_movie_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Search Results");
        }
        queryText = getIntent().getStringExtra(QUERY_TEXT);
        // Logged once for each creation of the activity, before the request is made.
        new AnalyticsTracker(this).logMovieSearch(queryText);
        searchMovieRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        searchMovieRecyclerView.setNestedScrollingEnabled(false);
        getSearchResults();
    }

    /**
     * Example: the query " star wars " becomes "star%20wars" in the URL. A new presenter is made
     * on each call, so a retry does not reuse the earlier request.
     */
    private void getSearchResults() {
        // The trimmed query replaces "{searchText}" percent-encoded, after buildUrlWithAuth has
        // built the URL.
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                (this, R.string.universal_movie_search), this).replace
                ("{searchText}", Uri.encode(queryText.trim()));
        UniversalSearchContentsPresenterImpl presenter = new UniversalSearchContentsPresenterImpl
                (this, this);
        presenter.getUniversalSearchContent(url);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up button included, goes through onBackPressed, which finishes the
        // activity with the slide animation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void recallToken() {
        // Retries by rebuilding the URL through buildUrlWithAuth rather than reusing the earlier
        // string.
        getSearchResults();
    }

    @Override
    public void setUniversalSearchContent(List<UniversalSearch> universalSearchList) {
        // showProgress and hideProgress do nothing, so this line is the only place the progress
        // bar is hidden, in both the empty and the non-empty case.
        searchMovieProgressBar.setVisibility(View.GONE);
        // Example: no rows for "xyz" shows "No search results for xyz", and the list never gets an
        // adapter.
        if(universalSearchList.size() == 0){
            noSearchTextView.setVisibility(View.VISIBLE);
            noSearchTextView.setText("No search results for "+queryText);
        }else{
            UniversalSearchMainRowAdapter adapter = new UniversalSearchMainRowAdapter
                    (this, universalSearchList, queryText);
            searchMovieRecyclerView.setAdapter(adapter);
        }
    }
}
