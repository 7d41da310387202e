/*
 * Shows live channels mixed with native ads, in a grid or a list layout. The items list holds
 * ChannelIndividual and NativeAd objects. getItemViewType sorts them into type 1 for ads and 0 for
 * everything else, and both holder creation and binding follow that split. A tap on a channel does
 * one of three things: hands the channel to the hosting player screen, asks MainActivity for a
 * premium channel, or opens ChannelPlayActivity with the tab titles, channel map and tab position
 * given at construction. As a PackageApi.DataPackageView, only setDataPackage does any work: it
 * opens a purchase dialog.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.channel.ChannelApi;
import com.evbedor.otv.channel.ChannelPlayActivity;
import com.evbedor.otv.pojo.ChannelIndividual;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.utilities.AnalyticsTracker;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import e.e.datapackage.PackageApi;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class ChannelsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PackageApi.DataPackageView {
    private Context context;
    /**
     * Rows in display order: ChannelIndividual for channels and NativeAd for ads. The casts in
     * binding and clicks expect only these two types.
     */
    ArrayList<Object> items;
    private HashMap<String, List<ChannelIndividual>> channelListMap;
    private ArrayList<String> tabTitles;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in the constructor, so a change to the preference only takes effect in a new
     * adapter.
     */
    private boolean listViewMode = false;
    private int tabPosition;
    private ChannelApi.ChannelSelectionListener channelListener;


    public ChannelsGridAdapter(Context context, ArrayList<Object> items, ArrayList<String> tabTitles, HashMap<String, List<ChannelIndividual>> channelListMap, int tabPosition) {
        this.context = context;
        this.items = items;
        this.tabTitles = tabTitles;
        this.channelListMap = channelListMap;
        this.tabPosition = tabPosition;

        // "LIST_VIEW_MODE_LIVETV" defaults to false, which means the grid layout unless list mode
        // was saved.
        sharedPreferences = context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        listViewMode = sharedPreferences.getBoolean("LIST_VIEW_MODE_LIVETV", false);
    }

    /**
     * Reads the holder's adapter position at tap time, not the position it was bound at, so the
     * tapped item is found even if the list shifted since binding. Ad rows (type 1) fall through
     * with no action.
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, int viewType, View view) {
        final int pos = holder.getAdapterPosition();

        if (viewType == 0) {

            // Logs the channel name for every channel tap, before the branch decides what to do.
            final AnalyticsTracker analyticsTracker = new AnalyticsTracker(context);
            analyticsTracker.logChannelSelected(((ChannelIndividual) (items.get(pos))).getChannelName());

            // The host is detected by its simple class name. Inside the player screen the channel
            // goes to that screen as a ChannelSelectionListener instead of starting a new
            // activity.
            if (context.getClass().getSimpleName().equalsIgnoreCase("ChannelPlayActivity")) {
                channelListener = (ChannelApi.ChannelSelectionListener) context;
                channelListener.onChannelSelected(((ChannelIndividual) (items.get(pos))));

            } else if (((ChannelIndividual) (items.get(pos))).getIsAlaCart() == 1 && ((ChannelIndividual) (items.get(pos))).getIsSubscriptionValid() == 0) {
                ((MainActivity) context).requestPremiumChannel(((ChannelIndividual) (items.get(pos))).getChannelId());
            } else {

                // Reached for channels that are not a la carte or whose subscription is valid. For
                // example, isAlaCart 1 with isSubscriptionValid 0 goes to requestPremiumChannel,
                // while isAlaCart 1 with isSubscriptionValid 1 lands here. The extras carry the
                // chosen channel plus the tab titles, channel map and tab position this adapter
                // was created with.
                Intent intent = new Intent(context, ChannelPlayActivity.class);
                intent.putExtra("requestFrom", "ChannelsFragment");
                intent.putExtra("channel_obj", ((ChannelIndividual) (items.get(pos))));
                intent.putStringArrayListExtra("tab_titles", tabTitles);
                intent.putExtra("channelListHMap", channelListMap);
                intent.putExtra("tab_position", tabPosition);
                // If a ChannelPlayActivity is already in the task, CLEAR_TOP removes the
                // activities above it instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The view type is worked out again from the item, so the casts below match the holder
        // created for it.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                final ChannelIndividual channel = (ChannelIndividual) items.get(position);
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                channelViewHolder.channelName.setText(channel.getChannelName());
                if (channel.getChannelLogo() != null) {
                    try {
                        // A RejectedExecutionException is swallowed, so a refused image load
                        // leaves the view as it was instead of crashing the bind. The cache time
                        // of 1000*60*5 ms is five minutes.
                        UrlImageViewHelper.setUrlDrawable(channelViewHolder.channelImage, channel.getChannelLogo(), R.drawable.live_tv, (long) 1000 * 60 * 5);
                    } catch (RejectedExecutionException e) {
                    }
                } else {
                    // A null URL makes the helper show the live_tv drawable as the logo.
                    UrlImageViewHelper.setUrlDrawable(channelViewHolder.channelImage, null, R.drawable.live_tv);
                }

                // Only when hosted by MainActivity, each bound channel row updates the buy-package
                // state. A channel with isSubscriptionValid 0 calls markFragmentReady and
                // hideBuyPackageView; any other value calls clearFragmentReady and
                // hideBuyPackageButton. Because this runs on every bind, the most recently bound
                // row makes the last call.
                if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                    if (channel.getIsSubscriptionValid() == 0) {
                        ((MainActivity) context).markFragmentReady();
                        ((MainActivity) context).hideBuyPackageView();
                    } else {
                        ((MainActivity) context).clearFragmentReady();
                        ((MainActivity) context).hideBuyPackageButton();
                    }
                }


                break;
            case 1:
                NativeAd appInstallAd = (NativeAd) items.get(position);
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // Ad rows get their headline and ad object through bindNativeAd.
                bindNativeAd(appInstallAd, adViewHolder.getAdView());
                break;
        }


        // The listener is attached after the switch, so both channel and ad rows get one. viewType
        // is captured so onItemClicked can ignore taps on ads.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, viewType, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // default comes first and covers type 0, and any type other than 1, with a channel holder.
        // listViewMode picks the list or grid layout for both channels and ads.
        switch (viewType) {
            default:
                if (listViewMode) {
                    View channelViewListMode = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_channel_list_item, parent, false);
                    return new ChannelViewHolder(channelViewListMode);
                } else {
                    View channelViewGridMode = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_channel_grid_item, parent, false);
                    return new ChannelViewHolder(channelViewGridMode);
                }
            case 1:
                if (!listViewMode) {
                    View adViewGridMode = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_ad_unified, parent, false);
                    return new AdViewHolder(adViewGridMode);
                } else {
                    View adViewListMode = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad_unified, parent, false);
                    return new AdViewHolder(adViewListMode);
                }

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks NativeAd items; every other object is treated as a channel, type 0.
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            return 1;
        }
        return 0;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_name)
        TextView channelName;
        @BindView(R.id.channel_logo)
        ImageView channelImage;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a NativeAdView and registers its media and headline child views with it once, at
     * creation, so each bind only has to fill in the ad.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (NativeAdView) itemView.findViewById(R.id.ad_view);

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        }

        public NativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * The headline text is set before setNativeAd, which registers the ad with the view and its
     * asset views. The cast expects the registered headline view to be a TextView.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setNativeAd(nativeAd);
    }

    /**
     * The progress and error callbacks from the package interface do nothing in this adapter.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * A package with an image link opens the image dialog; otherwise the list dialog opens, with
     * false and two empty strings as its extra arguments.
     */
    @Override
    public void setDataPackage(DataPackage data) {

        if (data.getImage_link() != null) {
            PurchaseDialogs.showDataPackImage(context, data);
        } else {
            PurchaseDialogs.showDataPackList(context, data, false, "", "");
        }

    }
}
