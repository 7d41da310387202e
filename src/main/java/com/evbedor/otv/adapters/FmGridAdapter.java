/*
 * Shows radio stations mixed with native ads in one RecyclerView, as a list or a grid depending on
 * a saved preference. items holds FmIndividual stations and NativeAd objects, and an item's class
 * picks view type 0 or 1, which picks the holder and layout. Binding a station also updates the
 * hosting MainActivity's buy-package UI and can auto-start the station named at construction. Taps
 * on stations go to the FmDataTrasporter listener.
 */
package com.evbedor.otv.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.MainActivity;
import com.evbedor.otv.fm.FmApiInterface;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.utilities.AnalyticsTracker;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public class FmGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context context;
   private FmApiInterface.FmDataTrasporter listener;
   ArrayList<Object> items;
   /**
    * This is the name of a station to start as soon as its row is bound, matched ignoring case.
    */
   private String pendingFmName;
   private boolean listViewMode = false;
   private SharedPreferences prefs;

    public FmGridAdapter(Context context, ArrayList<Object> items, FmApiInterface.FmDataTrasporter listener, String pendingFmName) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.pendingFmName = pendingFmName;
        prefs = this.context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The preference is read once here, so a changed preference takes effect only with a new
        // adapter.
        listViewMode = prefs.getBoolean("LIST_VIEW_MODE_RADIO", false);

    }



    @Override
    public int getItemViewType(int position) {
        // Any NativeAd gets type 1 and every other item gets 0, which onBindViewHolder then casts
        // to FmIndividual.
        return (items.get(position) instanceof NativeAd) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Four layouts are possible (station list, station grid, ad grid, ad list), chosen by type
        // and listViewMode.
        if (viewType != 1) {
            if (listViewMode) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.individual_fm_list_item, parent, false);
                return new RadioViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.individual_fm_grid_item, parent, false);
                return new RadioViewHolder(view);
            }
        } else {
            if (!listViewMode) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_ad_unified, parent, false);
                return new AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad_unified, parent, false);
                return new AdViewHolder(view);
            }
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType != 1) { // viewtype == 0 is a radio item and 1=ad item
            FmIndividual fmIndividual = (FmIndividual) items.get(position);
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            radioViewHolder.fmName.setText(fmIndividual.getName());
            // A subscription flag of 1 hides the buy text and, when the context class is named
            // MainActivity, clears the fragment-ready state and hides the buy button. Any other
            // value hides the buy text too, then casts context straight to MainActivity, so it
            // must be one.
            if (fmIndividual.getIsSubscriptionValid() == 1) {
                radioViewHolder.fmBuyText.setVisibility(View.GONE);
                if (context.getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                    ((MainActivity) context).clearFragmentReady();
                    ((MainActivity) context).hideBuyPackageButton();
                }

            } else {
                radioViewHolder.fmBuyText.setVisibility(View.GONE);

                ((MainActivity) context).hideBuyPackageView();
                ((MainActivity) context).markFragmentReady();


            }
            try {
                UrlImageViewHelper.setUrlDrawable(radioViewHolder.fmImage, fmIndividual.getImage(), R.drawable.live_tv, 5 * 60 * 1000);

            } catch (RejectedExecutionException ignored) {
            }
            // Auto-start: the first bound row whose name matches is loaded and logged as a click.
            // Clearing the name stops later binds of that row from loading it again.
            if (fmIndividual.getName().equalsIgnoreCase(pendingFmName)) {
                listener.loadFm(fmIndividual);
                new AnalyticsTracker(context).logFmItemClick(((FmIndividual) items.get(position)).getName());
                Log.e("i am the real bug","bug msg");
                pendingFmName="";
            }


        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            NativeAd nativeAd = (NativeAd) items.get(position);
            NativeAdView adView = adHolder.getAdView();
            bindNativeAd(nativeAd, adView);
        }

        //adding radioItem click listener
        holder.itemView.setOnClickListener(v -> onItemClick(viewType, holder, v));


    }

    private void onItemClick(int viewType, RecyclerView.ViewHolder holder, View view) {

        if (viewType == 0) {

            // The position is read when the click happens, so the station loaded is the one shown
            // now even if items shifted after binding.
            new AnalyticsTracker(context).logFmItemClick(((FmIndividual) items.get(holder.getAdapterPosition())).getName());

            listener.loadFm((FmIndividual) items.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The headline is written through the view that AdViewHolder registered, and then setNativeAd
     * links the ad to the view.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.setNativeAd(nativeAd);
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fm_name)
        TextView fmName;

        @BindView(R.id.fm_buy_text)
        TextView fmBuyText;

        @BindView(R.id.fm_logo)
        ImageView fmImage;

        RadioViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    class AdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;

        public AdViewHolder(View view) {
            super(view);


            // Both ad layouts must contain ad_view, ad_media and ad_headline. The media and
            // headline views are registered once here, so binding only sets content.
            adView = view.findViewById(R.id.ad_view);

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

            // Register the headline asset view.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        }


        public NativeAdView getAdView() {
            return adView;
        }


    }
}
