/*
 * Shows one content provider's catalogue screen. onCreate asks for the provider's language list,
 * and a language list or a no-language answer then starts the content request, so languages are
 * fetched before content. Content fills a vertical list of category rows and sets the toolbar
 * image or title. A 401 from either request starts a token refresh, and the finished refresh
 * reloads content only. Back and up both lead to the main screen when the screen was opened from
 * the fortune wheel, and a submitted search opens universal movie search.
 */
package com.evbedor.otv.movie.contentprovider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.adapters.ServiceProvidersMovieLanguageAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.movie.UniversalMovieSearch;
import com.evbedor.otv.pojo.ContentProviderLanguage;
import com.evbedor.otv.pojo.alt.ProviderContent;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.api.ApiService;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class ContentProviderActivity extends AppCompatActivity implements SearchView.OnQueryTextListener , ContentProviderApiInterface.providerContentView, ContentProviderApiInterface.providerLanguageView, ApiService.TokenRefreshListener {

    /**
     * Extra keys that startActivity writes and this activity reads back, so all three must match
     * on both sides.
     */
    private static String CONTENT_PROVIDER_ID= "CONTENT_PROVIDER_ID";
    private static String CATEGORY_PARENT_ID="CATEGORY_PARENT_ID";
    private static String GENRE_NAME="GENRE_NAME";

    @BindView(R.id.textViewBrowseByLanguage)TextView textViewBrowseByLanguage;
    @BindView(R.id.language_recycler)RecyclerView contentProviderLanguageRecycler;
    @BindView(R.id.content_provider_recycler)RecyclerView contentProviderRecycler;
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.toolbarImageView)ImageView toolbarImageView;
    @BindView(R.id.progressContentProvider)ProgressBar progressBar;
    MenuItem menuItem;
    SearchView searchView;
    private String contentProviderId;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_provider);
        ButterKnife.bind(this);
        // Only getContentProviderMovies reads these preferences, and its skipped-login flag picks
        // the free endpoint.
        prefs = getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        // The label stays hidden until setLanguage shows it, so a provider with no languages never
        // shows it.
        textViewBrowseByLanguage.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // This id goes into both request URLs and is passed to both adapters, so it is kept for
        // the activity's lifetime.
        contentProviderId = getIntent().getStringExtra(CONTENT_PROVIDER_ID);

        // Only the language request starts here; the content request runs later from noLanguage,
        // setLanguage or onTokenRefresh.
        getContentProviderMoviesLanguage();

    }

    // Skipped logins use the free endpoint; a parent id other than "null" takes the place of the provider id.
    private void getContentProviderMovies() {
        String replacedContentProoviderId=null;
        if(prefs.getBoolean("LOGIN_SKIP", false)) {
            // The extra is compared with the text "null", not with a null reference, so the extra
            // must be present. For example, a parent id of "12" puts "12" in place of
            // {contentProviderOrParentId}, while "null" or "NULL" puts the provider id there.
            if (getIntent().getStringExtra(CATEGORY_PARENT_ID).equalsIgnoreCase("null"))
                replacedContentProoviderId =  UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.content_provider_free),this).replace("{contentProviderOrParentId}", contentProviderId);
            else
                replacedContentProoviderId =  UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.content_provider_free),this).replace("{contentProviderOrParentId}", getIntent().getStringExtra(CATEGORY_PARENT_ID));
        } else {
            if (getIntent().getStringExtra(CATEGORY_PARENT_ID).equalsIgnoreCase("null"))
                replacedContentProoviderId = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.content_proider),this).replace("{contentProviderOrParentId}",contentProviderId);
            else
                replacedContentProoviderId = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.content_proider),this).replace("{contentProviderOrParentId}",getIntent().getStringExtra(CATEGORY_PARENT_ID));
        }

        // Each call builds a new presenter and model, so every reload after a token refresh is a
        // separate request.
        ContentProviderPresenterImpl contentProviderPresenter=new ContentProviderPresenterImpl(this,this);
        contentProviderPresenter.getProviderContent(replacedContentProoviderId);
    }

    private void getContentProviderMoviesLanguage() {
        // This URL uses the {contentProviderId} placeholder, unlike the content URL, and it always
        // takes the provider id, never the parent id.
        String replacedContentProoviderId= UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.content_provider_language),this).replace("{contentProviderId}",contentProviderId);
        ContentProviderMovieLanguagePresenterImpl contentProviderPresenter=new ContentProviderMovieLanguagePresenterImpl(this,this);
        contentProviderPresenter.getProviderLanguage(replacedContentProoviderId);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Both are kept in fields so onQueryTextSubmit can collapse the search view.
        menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // startActivity sets this flag only when the caller is FortuneWheelActivity; in that case
        // back goes to the main screen instead of returning to the caller.
        if (getIntent().hasExtra("flagForFrag")) {
            CustomDialog.goToMainActivity(this);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same path as back, so the fortune-wheel flag
            // applies there too.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public static void startActivity(Context context, String contentProviderId, String parentId,String genreName) {
        Intent intent = new Intent(context, ContentProviderActivity.class);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        intent.putExtra(CATEGORY_PARENT_ID, parentId);
        intent.putExtra(GENRE_NAME, genreName);
        // The caller is recognised by the simple name of its class, compared without regard to
        // case.
        if(context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity")){
            intent.putExtra("flagForFrag", "HOME");
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The search box is collapsed before leaving, so it shows closed if the user comes back
        // here.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            menuItem.collapseActionView();
        }
        UniversalMovieSearch.startActivity(this,query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Both progress hooks are empty; only setContent and onError hide the bar directly.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onError(String error) {
        // This hides the bar and shows the server's message for a content error other than 401.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContent(ProviderContent providerContent) {
        // The bar is hidden when content arrives or a request fails; a 401 leaves it
        // showing.
        progressBar.setVisibility(View.GONE);
        try {
            // A non-empty image URL is loaded into the toolbar image, with a default drawable and
            // a cache age of 300000 ms, which is five minutes. An empty URL shows the genre name
            // in upper case as the title instead.
            if(!providerContent.getImage().equalsIgnoreCase("")) {
                UrlImageViewHelper.setUrlDrawable(toolbarImageView, providerContent.getImage(), R.drawable.tv_radio_default, 300000L);
            } else {
                toolbar.setTitle(getIntent().getStringExtra(GENRE_NAME).toUpperCase());
            }
        } catch (Exception e) {
            // Any exception here, such as a null image or a missing genre name, falls back to this
            // fixed title, and the list below is still built.
            toolbar.setTitle("MOVIES/SERIES");
        }
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentProviderRecycler.setLayoutManager(llm);
        // Each category becomes one row of the vertical list, and the provider id is passed on to
        // those rows.
        contentProviderRecycler.setAdapter(new ProviderContentAdapter(this,providerContent.getContents(),contentProviderId));
    }

    @Override
    public void recallToken() {
        // This activity is the refresh listener, so a finished refresh arrives in onTokenRefresh.
        TokenRefresher tokenRefresher = new TokenRefresher(this, this);
        tokenRefresher.refreshToken();

    }

    @Override
    public void onTokenRefresh() {
        // Only content is reloaded, even when the 401 came from the language request, so languages
        // are not requested again.
        getContentProviderMovies();
    }

    @Override
    public void noLanguage() {
        getContentProviderMovies();
    }

    @Override
    public void setLanguage(List<ContentProviderLanguage> languages) {
        // Content is requested before the horizontal language row is filled, and its answer
        // arrives later.
        getContentProviderMovies();
        textViewBrowseByLanguage.setVisibility(View.VISIBLE);
        contentProviderLanguageRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        contentProviderLanguageRecycler.setAdapter(new ServiceProvidersMovieLanguageAdapter(this,languages,contentProviderId));
    }
}
