/*
 * Screen that shows search results for a query within one content provider. startActivity packs
 * the provider ID and query into the intent, and onCreate reads them back. getSearchResults fills
 * both into a URL template and hands it to a SearchContentsPresenterImpl. The presenter calls back
 * into this activity through showProgress, hideProgress, setSearchContent, onError and
 * recallToken, and onTokenRefresh runs the whole search again.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.search.SearchContentRowAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.search.searchcontents.SearchContentsInterface;
import com.evbedor.otv.movie.search.searchcontents.SearchContentsPresenterImpl;
import com.evbedor.otv.pojo.searchcontents.SearchContent;
import com.evbedor.otv.utilities.UrlUtil;

import java.util.List;

public class SearchMovieActivity extends AppCompatActivity implements SearchContentsInterface.searchContentView, e.e.api.ApiService.TokenRefreshListener {


    /**
     * Extra keys shared by startActivity and onCreate. Both sides read these fields, which is what
     * lets the values round-trip.
     */
    private static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    private static String QUERY_TEXT = "QUERY_TEXT";
    private String contentProviderID;
    private String queryText;
    @BindView(R.id.toolbarSearchMovie)
    Toolbar toolbar;
    @BindView(R.id.searchMovieRecyclerView)
    RecyclerView searchMovieRecyclerView;
    @BindView (R.id.noSearchTextView)
    TextView noSearchTextView;

    @BindView(R.id.searchMovieProgressBar)
    ProgressBar searchMovieProgressBar;

    @Override
    public void onBackPressed() {
        // super already finishes the activity. overridePendingTransition is called right after
        // finish so that it sets the exit animation.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_movie);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Search Results");
        }
        // Both extras are expected. If either is missing, getSearchResults throws on the null
        // value.
        contentProviderID = this.getIntent().getStringExtra(CONTENT_PROVIDER_ID);
        queryText = this.getIntent().getStringExtra(QUERY_TEXT);
        getSearchResults();
    }

    private void getSearchResults() {
        // The URL is rebuilt from the string resource on every call, so a retry after a token
        // refresh builds a new URL instead of reusing the earlier one.
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.search_results), this);
        // Only the query is trimmed and percent-encoded: " star wars " becomes star%20wars. The
        // provider ID is inserted as it is.
        url = url.replace("{contentProviderId}", contentProviderID).replace("{searchText}", Uri.encode(queryText.trim()));
        // A new presenter is made for each search, with this activity passed for both constructor
        // arguments.
        SearchContentsPresenterImpl searchContentPresenter = new SearchContentsPresenterImpl(this, this);
        searchContentPresenter.getSearchContent(url);
    }

    @Override
    public void setSearchContent(List<SearchContent> searchContentList) {
        // An empty list shows the message and leaves the list without an adapter. The untrimmed
        // query is used, so the query cats gives "No search results for cats".
        if (searchContentList.size() == 0) {
            noSearchTextView.setVisibility(View.VISIBLE);
            noSearchTextView.setText("No search results for " + queryText);
        } else {
            searchMovieRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            searchMovieRecyclerView.setNestedScrollingEnabled(false);
            // The adapter also receives the provider ID and the query, not just the results.
            SearchContentRowAdapter searchContentRowAdapter = new SearchContentRowAdapter(this, searchContentList, contentProviderID, queryText);
            searchMovieRecyclerView.setAdapter(searchContentRowAdapter);
        }

    }

    public static void startActivity(Context context, String contentProviderId, String queryText) {
        Intent intent = new Intent(context, SearchMovieActivity.class);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(QUERY_TEXT, queryText);
        context.startActivity(intent);
    }

    @Override
    public void showProgress() {
        searchMovieProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        searchMovieProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        searchMovieProgressBar.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void recallToken() {
        // The refresher is given this activity, which implements the refresh listener.
        // onTokenRefresh then reruns getSearchResults.
        TokenRefresher tokenRefresher = new TokenRefresher(this, this);
        tokenRefresher.refreshToken();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, not only the home arrow, is treated as back and closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onTokenRefresh() {
        getSearchResults();
    }


}
