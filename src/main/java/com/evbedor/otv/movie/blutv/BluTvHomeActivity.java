/*
 * Hosts a screen for one content provider, whose id arrives as an intent extra, and swaps either a
 * launcher fragment or a movies/series list fragment into R.id.content_main. startActivity packs
 * the provider id, category parent id and genre into the intent. onCreate reads the provider id to
 * pick one of two toolbar wrappers, then loads the launcher fragment. Tab clicks and the toolbar
 * image go through switchFragment, which keeps the two selector underlines in step with the chosen
 * fragment. Public setToolbar and changeToolbarAlpha let other code restyle the toolbar, and a
 * submitted search query is handed to UniversalMovieSearch.
 */
package com.evbedor.otv.movie.blutv;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evbedor.otv.R;
import com.evbedor.otv.fortunewheel.feature.shared.CustomDialog;
import com.evbedor.otv.movie.UniversalMovieSearch;
import com.evbedor.otv.pojo.alt.ProviderContent;
import com.evbedor.otv.utilities.DebugLog;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class BluTvHomeActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarImageView)
    ImageView toolbarImageView;
    @BindView(R.id.toolbarImageView_docubay)
    ImageView toolbarImageViewDocubay;
    @BindView(R.id.blutv_toolbar_wrapper)
    RelativeLayout blutvToolbarWrapper;
    @BindView(R.id.docubay_toolbar_wrapper)
    RelativeLayout docubayToolbarWrapper;
    /**
     * Most recently created fragment; each switchFragment call overwrites it with a new instance
     * rather than reusing one.
     */
    private Fragment fragment;

    @BindView(R.id.series_selector)
    View seriesSelector;

    @BindView(R.id.movie_selector)
    View movieSelector;
    MenuItem menuItem;
    SearchView searchView;
    /**
     * Intent extra keys shared by startActivity, which writes them, and onCreate, setToolbar and
     * switchFragment, which read them.
     */
    private static String CONTENT_PROVIDER_ID = "CONTENT_PROVIDER_ID";
    private static String CATEGORY_PARENT_ID = "CATEGORY_PARENT_ID";
    private static String GENRE_NAME = "GENRE_NAME";

    /**
     * Shows only the movie underline, then loads the list fragment with type "movies"; the series
     * tab below mirrors this with "series".
     */
    @OnClick(R.id.movie_tab_ll)
    void clickMovieTab(){
        movieSelector.setVisibility(View.VISIBLE);
        seriesSelector.setVisibility(View.GONE);
        switchFragment(1);
    }

    @OnClick(R.id.series_tab_ll)
    void clickSeriesTab(){
        seriesSelector.setVisibility(View.VISIBLE);
        movieSelector.setVisibility(View.GONE);
        switchFragment(2);
    }

    /**
     * Returns to the launcher fragment; switchFragment(0) hides both underlines itself.
     */
    @OnClick(R.id.toolbarImageView)
    void clickToolbarImg(){
        switchFragment(0);
    }

    public static void startActivity(Context context, String contentProviderId, String categoryParentId,String genre){
        Intent intent = new Intent(context,BluTvHomeActivity.class);
        intent.putExtra(CONTENT_PROVIDER_ID,contentProviderId);
        intent.putExtra(CATEGORY_PARENT_ID,categoryParentId);

        intent.putExtra(GENRE_NAME,genre);
        // The starting context is matched by simple class name, ignoring case, and only a context
        // named FortuneWheelActivity adds the flagForFrag extra that onBackPressed later checks.
        if (context.getClass().getSimpleName().equalsIgnoreCase("FortuneWheelActivity")){
            intent.putExtra("flagForFrag", "HOME");

        }
        context.startActivity(intent);
    }
    /**
     * The argument goes straight to setBackgroundColor, so it must be a full ARGB colour int, not
     * just an alpha level; for example 0x80000000 gives a half-transparent black bar.
     */
    public void changeToolbarAlpha(Integer alpha){
        toolbar.setBackgroundColor(alpha);

    }

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
     * is absent, so the method returns 0 and the toolbar gets no top margin.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // The flagForFrag extra is present only when startActivity was called from
        // FortuneWheelActivity; in that case back is handed to CustomDialog.goToMainActivity
        // instead of popping this screen.
        if(getIntent().hasExtra("flagForFrag")) {
            CustomDialog.goToMainActivity(this);
        }else {
            // Ordinary back finishes the activity and plays the left_to_right/right_to_left
            // animation; overridePendingTransition has to come right after finish to apply to this
            // exit.
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blutv);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() !=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        // On API 19 and later, content is drawn under a translucent status bar, which is why the
        // toolbar then needs a top margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // push the toolbar below the translucent status bar

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)toolbar.getLayoutParams();
            params.setMargins(0,this.getStatusBarHeight(),0,0);
        }

        // The provider id "shoof/blutv" in any letter case shows the blutv wrapper, and every
        // other id shows the docubay wrapper. setToolbar uses the same test to choose which image
        // view to fill.
        if (!getIntent().getStringExtra(CONTENT_PROVIDER_ID).equalsIgnoreCase("shoof/blutv")){
            docubayToolbarWrapper.setVisibility(View.VISIBLE);
            blutvToolbarWrapper.setVisibility(View.GONE);
        }else {
            blutvToolbarWrapper.setVisibility(View.VISIBLE);
            docubayToolbarWrapper.setVisibility(View.GONE);
        }

        // Every launch starts on the launcher fragment with neither tab underline shown.
        switchFragment(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu_main; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The search item stays hidden, but its SearchView still gets this activity as its query
        // listener and a hint.
        menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);
        searchView = (SearchView)menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow, enabled in onCreate, behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Closes an expanded search view before the search screen is started.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            menuItem.collapseActionView();
        }
        UniversalMovieSearch.startActivity(this, query);
        // Returning false lets the SearchView also run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    public void setToolbar(ProviderContent content){
        DebugLog.logTagged("toolbar","called");


        try {
            // A non-empty image URL loads into the image view matching the provider test from
            // onCreate, with tv_radio_default as placeholder and a 300000 ms cache duration. An
            // empty URL makes the genre extra, in upper case, the title instead.
            if (!content.getImage().equalsIgnoreCase("")){
                if (getIntent().getStringExtra(CONTENT_PROVIDER_ID).equalsIgnoreCase("shoof/blutv")){
                    UrlImageViewHelper.setUrlDrawable(toolbarImageView,content.getImage(),R.drawable.tv_radio_default,300000L);
                }else {
                    UrlImageViewHelper.setUrlDrawable(toolbarImageViewDocubay,content.getImage(),R.drawable.tv_radio_default,300000L);

                }
            }else {
                toolbar.setTitle(getIntent().getStringExtra(GENRE_NAME).toUpperCase());

            }

        }catch (Exception e){
            // A null image, provider id or genre name throws NullPointerException above, and the
            // title falls back to this text.
            toolbar.setTitle("MOVIES/SERIES");

        }


    }


    /**
     * Maps 0 to the launcher fragment, 1 to the movie list and 2 to the series list, each built
     * new with the provider id as its argument; any other id returns without changing the screen.
     * Cases 1 and 2 use the same fragment class and differ only in the type argument.
     */
    public void switchFragment(int fragmentId) {
        Bundle bundle = new Bundle();
        FragmentManager fragmentManager;
        FragmentTransaction transaction;
        switch (fragmentId) {
            case 0:
                // Only the launcher case hides the underlines here; for 1 and 2 the tab click
                // handlers set them before calling in.
                movieSelector.setVisibility(View.GONE);
                seriesSelector.setVisibility(View.GONE);

                bundle = new Bundle();
                bundle.putString("contentProviderId", getIntent().getStringExtra(CONTENT_PROVIDER_ID));
                fragment = new BluLauncherFragment();
                break;
            case 1:
                bundle = new Bundle();
                bundle.putString("contentProviderId", getIntent().getStringExtra(CONTENT_PROVIDER_ID));
                bundle.putString("type","movies");

                fragment = new BluMovieFragment();
                break;
            case 2:
                bundle = new Bundle();
                bundle.putString("contentProviderId", getIntent().getStringExtra(CONTENT_PROVIDER_ID));
                bundle.putString("type","series");

                fragment = new BluMovieFragment();
                break;
            default:
                return;
        }
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in content_main, and commit only schedules the
        // change. No back stack entry is added, so back leaves the screen instead of returning to
        // an earlier tab.
        transaction.replace(R.id.content_main, fragment);
        transaction.commit();

    }
}
