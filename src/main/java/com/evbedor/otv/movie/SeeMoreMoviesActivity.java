/*
 * Shows a paged grid of movies for one listing, picked by intent extras: a search term, a
 * language, or a genre of a content provider. The startActivity overloads pack those extras, and
 * onCreate reads them, builds the grid and loads page one. The scroll listener then raises
 * currentPage and calls loadGenreContents again, and onRefresh resets the paging fields and starts
 * over. A 401 reply starts a token refresh whose callback, onTokenRefresh, reloads from the first
 * page. Text submitted in the toolbar search view opens UniversalMovieSearch instead of filtering
 * this list.
 */
package com.evbedor.otv.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.SearchKeyRecyclerViewAdapter;
import com.evbedor.otv.adapters.SeeMoreMovieRecyclerAdapter;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.movie.search.suggestionkeys.SearchInterface;
import com.evbedor.otv.pojo.MovieBaseContentList;
import com.evbedor.otv.pojo.SearchKey;
import com.evbedor.otv.pojo.SeeMoreMovies;
import com.evbedor.otv.utilities.BannerAds;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.EndlessScrollListener2;
import com.evbedor.otv.utilities.GridSpacingItemDecoration;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import e.e.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeMoreMoviesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        ApiService.TokenRefreshListener, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener,
        SearchInterface.searchKeyView {

    /**
     * Intent extra keys, which both startActivity overloads and onCreate must spell the same way.
     */
    private static String GENRE_ID = "GENRE_ID";
    private static String GENRE_NAME = "GENRE_NAME";
    private static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    private static String CATEGORY_TYPE = "CATEGORY_TYPE";
    private static String SORT_BY_LANGUAGE = "SORT_BY_LANGUAGE";
    private static String LANGUAGE_KEY = "LANGUAGE_KEY";
    private static String SEARCH_QUERY_TEXT = "SEARCH_QUERY_TEXT";
    private static String IMAGE_TYPE = "IMAGE_TYPE";
    /**
     * First page number: onRefresh resets currentPage to it, and onResponse hides a footer only
     * for later pages.
     */
    public static final int PAGE_START = 1;
    private static String TYPE = "TYPE";
    /**
     * Stays null unless the ten-argument startActivity was used; when it is non-null,
     * loadGenreContents picks the type-aware genre URL template.
     */
    private String type = null;

    @BindView(R.id.toolbarSeeMore)
    Toolbar toolbar;

    @BindView(R.id.seeMoreProgressBar)
    ProgressBar seeMoreProgressBar;


    @BindView(R.id.searchKeyRecyclerView)
    RecyclerView searchKeyRecyclerView;
    @BindView(R.id.recyclerViewSeeMore)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.adView_see_more)
    LinearLayout adViewLl;

    private GridLayoutManager mLayoutManager;

    SearchView searchView;

    private SeeMoreMovieRecyclerAdapter mAdapter;

    private Integer genreId;
    private String contentProviderID;
    private String categoryType;
    private boolean sortByLanguage;
    private String languageKey;
    private String searchQueryText;

    /**
     * Paging state read by the scroll listener and written by the network callback: the page being
     * requested, whether the server's last page has been reached, that last page, and whether a
     * request is in flight.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int totalPage = 1;
    private boolean isLoading = false;
    /**
     * Counts successful page responses since the last refresh; onRefresh sets it back to zero.
     */
    int itemCount = 0;
    private String imageType;
    /**
     * Set to 2 for landscape images and 3 otherwise, and given to the layout manager, the spacing
     * decoration and the adapter so they agree on columns.
     */
    int spanCount;

    /**
     * Leaves out the TYPE extra, so onCreate reads type as null. imageType and searchQuery must be
     * non-null, because the code calls equalsIgnoreCase on both; pass "" as searchQuery for a
     * non-search listing.
     */
    public static void startActivity(Context context, Integer genreId, String genreName,
                                     String categoryType, String contentProviderId, boolean sortByLanguage,
                                     String languageKey, String imageType, String searchQuery) {
        Intent intent = new Intent(context, SeeMoreMoviesActivity.class);
        intent.putExtra(GENRE_ID, genreId);
        intent.putExtra(GENRE_NAME, genreName);
        intent.putExtra(CATEGORY_TYPE, categoryType);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(SORT_BY_LANGUAGE, sortByLanguage);
        intent.putExtra(LANGUAGE_KEY, languageKey);
        intent.putExtra(IMAGE_TYPE, imageType);
        intent.putExtra(SEARCH_QUERY_TEXT, searchQuery);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also passes type, which routes loading to the type-aware
     * genre URL.
     */
    public static void startActivity(Context context, Integer genreId, String genreName,
                                     String categoryType, String contentProviderId, boolean sortByLanguage,
                                     String languageKey, String imageType, String searchQuery, String type) {
        Intent intent = new Intent(context, SeeMoreMoviesActivity.class);
        intent.putExtra(GENRE_ID, genreId);
        intent.putExtra(GENRE_NAME, genreName);
        intent.putExtra(CATEGORY_TYPE, categoryType);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(SORT_BY_LANGUAGE, sortByLanguage);
        intent.putExtra(LANGUAGE_KEY, languageKey);
        intent.putExtra(IMAGE_TYPE, imageType);
        intent.putExtra(SEARCH_QUERY_TEXT, searchQuery);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_movies);
        ButterKnife.bind(this);

        // Enable Banner Ads
        BannerAds.loadBannerAd(this, adViewLl);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar title is the genre name supplied by the caller.
            getSupportActionBar().setTitle(getIntent().getStringExtra(GENRE_NAME));
        }
        // Falls back to 0 when no genre id extra is present.
        genreId = getIntent().getIntExtra(GENRE_ID, 0);
        contentProviderID = getIntent().getStringExtra(CONTENT_PROVIDER_ID);
        sortByLanguage = getIntent().getBooleanExtra(SORT_BY_LANGUAGE, false);
        languageKey = getIntent().getStringExtra(LANGUAGE_KEY);
        imageType = getIntent().getStringExtra(IMAGE_TYPE);
        categoryType = getIntent().getStringExtra(CATEGORY_TYPE);
        searchQueryText = getIntent().getStringExtra(SEARCH_QUERY_TEXT);
        type = getIntent().getStringExtra(TYPE);
        swipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Example: "landscape" or "LANDSCAPE" gives 2 columns; "portrait" or any other value gives
        // 3.
        spanCount = imageType.equalsIgnoreCase("landscape") ? 2 : 3;
        LinearLayoutManager mLinearManager = new LinearLayoutManager(this);
        searchKeyRecyclerView.setLayoutManager(mLinearManager);
        mLayoutManager = new GridLayoutManager(this, spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 10, true));
        // The adapter starts empty, and each loaded page is appended to it through addItems.
        mAdapter = new SeeMoreMovieRecyclerAdapter(this, new ArrayList<>(), contentProviderID, spanCount);
        mRecyclerView.setAdapter(mAdapter);

        // Requests page one before the scroll listener is attached.
        loadGenreContents();

        // The overrides read the activity's fields at call time, so the listener always sees the
        // current paging state; totalPage is passed here with its starting value of 1.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener2(mLayoutManager, totalPage) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number rises, so the listener does not ask for
                // another page until onResponse clears it.
                isLoading = true;
                currentPage += 1;
                loadGenreContents();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // searchView stays null until the menu is created, which is why onBackPressed checks it
        // for null.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an open search view; a second one leaves the screen
        // with the slide-out animation.
        if (searchView != null && !searchView.isIconified())
            searchView.setIconified(true);
        else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTokenRefresh() {

        // After a token refresh, all loaded items are discarded and loading starts again from page
        // one.
        onRefresh();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView carry out its default submit handling after
        // UniversalMovieSearch is launched.
        getSearchedContents(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The suggestion list shows while the text has non-blank content and hides when the text
        // is empty or whitespace only, for example "  ".
        if (newText != null && !newText.trim().isEmpty()) {
            if (searchKeyRecyclerView.getVisibility() != View.VISIBLE)
                searchKeyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (searchKeyRecyclerView.getVisibility() == View.VISIBLE)
                searchKeyRecyclerView.setVisibility(View.GONE);
        }
        return false;
    }


    public void getSearchedContents(String queryText) {
        // Collapses the search view before leaving, so it is closed when the user comes back.
        if (!searchView.isIconified())
            searchView.setIconified(true);
        UniversalMovieSearch.startActivity(this, queryText);
    }

    /**
     * Chooses a URL template in this order: non-empty search text, then sort by language, then the
     * one provider id checked below, then a non-null type, and otherwise the plain genre template.
     * Placeholders are filled with plain string replacement after buildUrlWithAuth. Example:
     * search "", sortByLanguage false, another provider, type null, genreId 5, currentPage 2 gives
     * the genre template with {genreId} set to 5 and {currentPage} set to 2.
     */
    private void loadGenreContents() {
        String url;
        if (!searchQueryText.equalsIgnoreCase("")) {
            DebugLog.logTagged("block", "block1");
            url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                    (this, R.string.see_more_search), this).replace
                    ("{contentProviderId}", contentProviderID).replace("{categoryType}",
                    categoryType).replace("{search_key}",
                    searchQueryText).replace("{currentPage}", currentPage + "");
        } else {
            DebugLog.logTagged("block", "block2");
            if (sortByLanguage) {
                DebugLog.logTagged("block", "block3");
                url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                        (this, R.string.see_more_language), this).replace
                        ("{contentProviderId}", contentProviderID).replace("{languageKey}",
                        languageKey).replace("{currentPage}", currentPage + "");
            } else {
                DebugLog.logTagged("block", "block4");
                // This provider id, compared without regard to case, needs a template that also
                // carries {categoryType}.
                if (contentProviderID.equalsIgnoreCase("eros")) {
                    DebugLog.logTagged("block", "block5");
                    url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                            (this, R.string.see_more_eros), this).replace
                            ("{contentProviderId}", contentProviderID).replace("{categoryType}",
                            categoryType).replace("{genreId}", "" + genreId).replace("{currentPage}",
                            currentPage + "");
                } else {
                    DebugLog.logTagged("block", "block6");
                    //for blutv only
                    if (type != null) {
                        url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                                (this, R.string.see_more_blutv), this).replace
                                ("{contentProviderId}", contentProviderID).replace("{genreId}",
                                "" + genreId).replace("{currentPage}", "" + currentPage).replace
                                ("{type}", "" + type);
                    } else {
                        url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl
                                (this, R.string.see_more_genre), this).replace
                                ("{contentProviderId}", contentProviderID).replace("{genreId}",
                                "" + genreId).replace("{currentPage}", currentPage + "");
                    }
                }
            }
        }
        // The call takes the full URL built above; enqueue runs it in the background, and Retrofit
        // on Android delivers the callback on the main thread.
        Call<SeeMoreMovies> seeMoreContents = new ApiClient
                (this).getRetrofit().create(MovieApiInterface.class)
                .getSeeMoreContents(url);
        DebugLog.logResponse(seeMoreContents);
        seeMoreContents.enqueue(new Callback<SeeMoreMovies>() {
            @Override
            public void onResponse(Call<SeeMoreMovies> call, Response<SeeMoreMovies> response) {
                // The progress bar is hidden on the first reply, whether it succeeds or fails.
                if (seeMoreProgressBar.getVisibility() == View.VISIBLE)
                    seeMoreProgressBar.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    itemCount++;
                    List<MovieBaseContentList> contentList = response.body().getData();
                    // The server's last page number drives both the footer and isLastPage below.
                    totalPage = response.body().getLastPage();
                    // For page two and later, the loading footer from the previous page is removed
                    // before the new items are appended.
                    if (currentPage != PAGE_START)
                        mAdapter.hideFooter();
                    mAdapter.addItems(contentList);
                    swipeRefresh.setRefreshing(false);
                    // Example: with lastPage 3, page 2 shows the footer for more loading, and page
                    // 3 sets isLastPage so the listener stops.
                    if (currentPage < totalPage) mAdapter.showFooter();
                    else isLastPage = true;
                    isLoading = false;
                } else {
                    // Only 401 is handled: TokenRefresher receives this activity as listener, and
                    // its onTokenRefresh reloads from page one. Other unsuccessful codes are
                    // ignored.
                    if (response.raw().code() == 401) {
                        new TokenRefresher(SeeMoreMoviesActivity.this, SeeMoreMoviesActivity.this).refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<SeeMoreMovies> call, Throwable t) {
                if (seeMoreProgressBar.getVisibility() == View.VISIBLE)
                    seeMoreProgressBar.setVisibility(View.INVISIBLE);
                // A ConnectException shows the no-internet dialog, and any other failure shows the
                // server-connection dialog.
                if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(SeeMoreMoviesActivity.this,
                            PurchaseDialogs.ErrorType.NO_INTERNET);
                } else {
                    PurchaseDialogs.showErrorDialog(SeeMoreMoviesActivity.this,
                            PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
            }
        });
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the adapter is cleared before loading, so page one replaces the old
        // list instead of being appended to it.
        itemCount = 0;
        currentPage = PAGE_START;
        isLastPage = false;
        mAdapter.clearItems();
        loadGenreContents();
    }

    @Override
    public void setSearchKeys(List<SearchKey> searchKeys) {
        // A new adapter each time replaces the previous suggestions entirely.
        SearchKeyRecyclerViewAdapter adapter = new SearchKeyRecyclerViewAdapter(this, searchKeys);
        searchKeyRecyclerView.setAdapter(adapter);
    }
}
