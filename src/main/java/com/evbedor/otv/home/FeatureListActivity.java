/*
 * Shows a vertical list of Feature items passed in through an intent extra, and routes each tap by
 * the feature's type string, compared case-insensitively. Fortune wheel, top-up and movie features
 * open their screens only when the LOGIN_SKIP preference is false, and otherwise fall through to a
 * login alert. Channel features either start playback or, for unpaid a la carte channels, load a
 * data package through a DataPackagePresenter that gets this activity as its view. setDataPackage
 * then turns the package into a purchase dialog, using alaCartRequested to tell which kind of
 * request was made.
 */
package com.evbedor.otv.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.evbedor.otv.fortunewheel.feature.wheel.FortuneWheelActivity;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.payment.TopUpActivityNew;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.Feature;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import e.e.datapackage.DataPackagePresenter;
import e.e.datapackage.PackageApi;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as its own adapter's click listener and as the DataPackageView for the presenter it
 * creates. The progress and error callbacks of that view do nothing here.
 */
public class FeatureListActivity extends AppCompatActivity implements FeatureListAdapter.FeatureClickListener, PackageApi.DataPackageView {

    @BindView(R.id.feature_recycler)
    RecyclerView featureRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned in onCreate from OTV_SHARED_PREFS, before any click can arrive. Every login check
     * and the USER_TOKEN read go through it.
     */
    SharedPreferences preferences;
    /**
     * Set to true by requestPremiumChannel and never reset in this class, so every setDataPackage
     * call after the first a la carte request passes the a la carte flag.
     */
    Boolean alaCartRequested = false;

    /**
     * The list is cast to Serializable to fit into the extra, so its implementation must be
     * Serializable or the cast throws ClassCastException. Its Feature elements must be
     * serializable too.
     */
    public static void startFeatureList(Context context, List<Feature> featureList) {
        Intent intent = new Intent(context, FeatureListActivity.class);
        intent.putExtra("FEATURELIST", (Serializable) featureList);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_list);
        preferences = getSharedPreferences("OTV_SHARED_PREFS", MODE_PRIVATE);

        // Binding must follow setContentView so the toolbar and recycler can be found, and the
        // action bar calls below use the toolbar installed by setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("FEATURES");

        // Unchecked cast of the extra written by startFeatureList. If the activity is started
        // without that extra, the list is null and the adapter's getItemCount throws.
        List<Feature> featureList = (List<Feature>) getIntent().getSerializableExtra("FEATURELIST");
        LinearLayoutManager hLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        featureRecyclerView.setLayoutManager(hLayout);
        FeatureListAdapter featureListAdapter = new FeatureListAdapter(this, featureList, this);
        featureRecyclerView.setAdapter(featureListAdapter);

    }

    @Override
    public void onError(String channelId) {

    }

    /**
     * Each branch that opens a screen returns. Only a failed login check falls out of the if chain
     * to the alert below. Example: type "TOPUP" with LOGIN_SKIP true skips its inner block and
     * reaches showLoginAlert, while an unrecognised type such as "news" returns at the last else
     * with no action.
     */
    @Override
    public void onFeatureClicked(Feature feature) {

        if (feature.getType().equalsIgnoreCase("fortune_wheel")) {
            if (!preferences.getBoolean("LOGIN_SKIP", false)) {
                Intent intent = new Intent(this, FortuneWheelActivity.class);
                this.startActivity(intent);
                return;
            }

        } else if (feature.getType().equalsIgnoreCase("topup")) {

            if (!preferences.getBoolean("LOGIN_SKIP", false)) {

                Intent intent = new Intent(this, TopUpActivityNew.class);
                this.startActivity(intent);
                return;
            }

        } else if (feature.getType().equalsIgnoreCase("channel")) {

            // Channels skip the LOGIN_SKIP check here; for a la carte channels
            // requestPremiumChannel makes it instead. getChannelDetail() must be non-null.
            handleChannelFeature(feature.getChannelDetail().getIsAlaCart(), feature.getChannelDetail().getIsSubscriptionValid(),
                    feature.getChannelDetail().getChannelId(), feature.getChannelDetail().getChannelCategoryId(), feature.getChannelDetail());

            return;

        } else if (feature.getType().equalsIgnoreCase("fm")) {

            // FM features open nothing and show no login alert.
            return;
        } else if (feature.getType().equalsIgnoreCase("movie")) {

            if (!preferences.getBoolean("LOGIN_SKIP", false)) {

                MovieCommonObject movieCommonObject = new MovieCommonObject(Integer.valueOf(feature.getContentId()), feature.getTitle(), "movie", feature.getImage());
                MovieDetailsActivityNew.startActivity(this, "regular", null, movieCommonObject);
                return;
            }

        } else if (feature.getType().equalsIgnoreCase("eros") || feature.getType().equalsIgnoreCase("hungama") || feature.getType().equalsIgnoreCase("shoof/blutv")
                || feature.getType().equalsIgnoreCase("shoof/docubay")) {

            if (!preferences.getBoolean("LOGIN_SKIP", false)) {

                MovieCommonObject movieCommonObject = new MovieCommonObject(Integer.valueOf(feature.getContentId()), feature.getTitle(), "movie", feature.getImage());
                // Both shoof types go to the BluTv details screen, and eros or hungama go to the
                // standard one. In both cases the raw feature type is passed on as the source
                // string.
                if (feature.getType().equalsIgnoreCase("shoof/blutv") || feature.getType().equalsIgnoreCase("shoof/docubay")) {
                    MovieDetailsActivityBluTv.startActivity(this, feature.getType(), null, movieCommonObject);
                } else {
                    MovieDetailsActivityNew.startActivity(this, feature.getType(), null, movieCommonObject);
                }
                return;
            }
        } else {
            return;
        }
        // login was skipped, so the user is asked to sign in first
        PurchaseDialogs.showLoginAlert(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setDataPackage(DataPackage dataPackage) {
        // A package with an image link gets the image dialog only. Otherwise the list dialog's
        // fourth argument marks a la carte requests.
        if (dataPackage.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(this, dataPackage);
        } else {
            try {
                if (alaCartRequested) {
                    PurchaseDialogs.showDataPackList(this, dataPackage, false, "isAlaCartChannel", "");
                } else {
                    PurchaseDialogs.showDataPackList(this, dataPackage, false, "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Repeats the login check because the channel branch of onFeatureClicked makes none.
     */
    public void requestPremiumChannel(int channelId) {
        if (preferences.getBoolean("LOGIN_SKIP", false)) {
            PurchaseDialogs.showLoginAlert(this);
        } else {
            alaCartRequested = true;
            // "token=" is appended with no separator, so the premium_channels URL must already end
            // where a query parameter can start. A missing USER_TOKEN gives an empty token.
            String cityUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(this, R.string.premium_channels) + "token=" + preferences.getString("USER_TOKEN", ""), this);

            // The {channel_id} placeholder is filled after the auth wrapping. Example: channelId
            // 42 turns {channel_id} into 42.
            String Url = cityUrl.replace("{channel_id}", "" + channelId);

            DataPackagePresenter dataPackagePresenter = new DataPackagePresenter(this, this);
            dataPackagePresenter.loadDataPackage(Url);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for every menu item, including the up arrow enabled in onCreate, and still
        // passes the item to super.
        FeatureListActivity.this.finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The flags are Integer, so comparing them with int literals unboxes them and both must be
     * non-null. Example: isAlaCart 1 with isSubscriptionValid 0 requests a package, while 1 with
     * 1, or isAlaCart 0, plays the channel.
     */
    private void handleChannelFeature(Integer isAlaCart, Integer isSubscriptionValid, Integer channelId, Integer channelCategoryId, ChannelIndividual channelDetail) {

        // a la carte channels without a valid subscription need a package purchase first
        if (isAlaCart == 1 && isSubscriptionValid == 0) {
            requestPremiumChannel(channelId);
        } else {
            Intent intent = new Intent(this, ChannelPlayActivity.class);
            intent.putExtra("requestFrom", "HomeFragment");
            intent.putExtra("categoryId", channelCategoryId);
            intent.putExtra("channel_obj", channelDetail);
            // If a ChannelPlayActivity is already in the task, the activities above it are cleared
            // rather than another copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            FeatureListActivity.this.startActivity(intent);
        }
    }
}
