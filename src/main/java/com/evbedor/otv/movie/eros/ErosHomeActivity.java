/*
 * Shows a launcher screen of content rows for one provider, with a toolbar banner image, a cast
 * button and a search box. onCreate binds the views, sets up the toolbar and requests the launcher
 * data through a presenter, passing this activity as the view that receives progress, content and
 * error callbacks. When content arrives the banner is loaded and a vertical list of rows is
 * attached. A token refresh goes through TokenRefresher with this activity as listener, and
 * onTokenRefresh repeats the same data request.
 */
package com.evbedor.otv.movie.eros;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.evbedor.otv.R;
import com.evbedor.otv.adapters.eros.ErosLauncherContentRowAdapter;
import com.evbedor.otv.common.TokenRefresher;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.movie.UniversalMovieSearch;
import com.evbedor.otv.movie.eros.launcher.ErosLauncherContentInterface;
import com.evbedor.otv.movie.eros.launcher.ErosLauncherContentPresenterImpl;
import com.evbedor.otv.pojo.eros.ErosLauncherContents;
import com.evbedor.otv.utilities.UrlUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import e.e.api.ApiService;

public class ErosHomeActivity extends AppCompatActivity implements ErosLauncherContentInterface.erosLauncherContentView, ApiService.TokenRefreshListener, SearchView.OnQueryTextListener {

    @BindView(R.id.toolbarEros)
    Toolbar toolbar;
    @BindView(R.id.erosImageView)
    ImageView toolbarImageView;
    @BindView(R.id.hungamaContentProgressBar)
    ProgressBar hungamaContentProgressBar;
    @BindView(R.id.hungamaContentsRecyclerView)
    RecyclerView hungamaContentRecyclerView;

    /**
     * Extra key under which startActivity stores the provider id on the intent.
     */
    private static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    private MenuItem mediaRouteMenuItem;
    SearchView searchView;
    MenuItem menuItem;

    /**
     * Builds the launcher URL from a string resource plus authentication parameters and hands it
     * to a new presenter; a fresh presenter is made on every call, including the retry after a
     * token refresh.
     */
    private void getErosLauncherData() {
        String contentProviderUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.eros_launcher), this);
        new ErosLauncherContentPresenterImpl(this, this).getProviderContent(contentProviderUrl);

    }

    public static void startActivity(Context context, String contentProviderId) {
        Intent intent = new Intent(context, ErosHomeActivity.class);
        intent.putExtra(CONTENT_PROVIDER_ID, contentProviderId);
        // Launches from the wheel screen are marked with flagForFrag so that back navigation goes
        // to the main screen instead of returning to the caller.
        if (context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity")) {
            intent.putExtra("flagForFrag", "HOME");
        }
        context.startActivity(intent);
    }

    @Override
    public void hideProgress() {
        hungamaContentProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The flag set in startActivity decides the route: flagged launches go to the main
        // activity, others pop back with a left-to-right slide.
        if (getIntent().hasExtra("flagForFrag")) {
            CustomDialog.goToMainActivity(ErosHomeActivity.this);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eros_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        getErosLauncherData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Adds the cast route button to the menu; the search item's action view is then hooked up
        // so submitted queries reach onQueryTextSubmit.
        this.mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button, including the
            // main-screen route for flagged launches.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves each text change to the SearchView's default handling; only
        // submitted queries are acted on here.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The search box is collapsed before the search screen opens, so it is closed when the
        // user comes back to this screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            menuItem.collapseActionView();
        }

        UniversalMovieSearch.startActivity(ErosHomeActivity.this, query);
        return false;
    }

    @Override
    public void onTokenRefresh() {
        getErosLauncherData();
    }

    @Override
    public void recallToken() {
        new TokenRefresher(this, this).refreshToken();
    }

    @Override
    public void setErosLauncherContents(ErosLauncherContents erosLauncherContents) {
        // The banner uses the radio placeholder while loading and a cache duration of 5 * 60 *
        // 1000 = 300000 ms, that is five minutes.
        UrlImageViewHelper.setUrlDrawable(toolbarImageView, erosLauncherContents.getImage(), R.drawable.tv_radio_default, 5 * 60 * 1000L);
        hungamaContentRecyclerView.setLayoutManager(new LinearLayoutManager(ErosHomeActivity.this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off, so this list does not dispatch nested scroll events to a
        // scrolling parent.
        hungamaContentRecyclerView.setNestedScrollingEnabled(false);
        hungamaContentRecyclerView.setAdapter(new ErosLauncherContentRowAdapter(ErosHomeActivity.this, erosLauncherContents.getContents()));
    }

    @Override
    public void showProgress() {
        hungamaContentProgressBar.setVisibility(View.VISIBLE);
    }
}
