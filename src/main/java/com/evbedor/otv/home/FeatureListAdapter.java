/*
 * Binds a list of Feature items to rows that each show an image loaded from a URL and a
 * description. A tap on a row goes back through the caller's FeatureClickListener with the Feature
 * at that row's current adapter position. The holder is an inner class, so it reads the adapter's
 * own list when it resolves the tap.
 */
package com.evbedor.otv.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.Feature;
import com.evbedor.otv.utilities.ExpandableTextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {

    public interface FeatureClickListener {
        void onFeatureClicked(Feature feature);
    }

    private List<Feature> features;
    private FeatureClickListener clickListener;

    /**
     * The context argument is not kept; the list is stored as given, not copied.
     */
    public FeatureListAdapter(Context context, List<Feature> features, FeatureClickListener clickListener) {
        this.features = features;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(FeatureListAdapter.ViewHolder holder, int position) {
        // Shows live_tv until the URL loads, and 300000L is the cache duration in milliseconds, so
        // a cached image is reused for up to five minutes.
        UrlImageViewHelper.setUrlDrawable(holder.featureImg, this.features.get(position).getImage(),R.drawable.live_tv, 300000L);
        holder.descTxt.setText(this.features.get(position).getDescription());
    }

    @Override
    public FeatureListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_feed_feature_item, parent, false);
        return new FeatureListAdapter.ViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FeatureClickListener clickListener;

        @BindView(R.id.feature_img)
        ImageView featureImg;


        @BindView(R.id.desc_txt)
        ExpandableTextView descTxt;

        View rootView;

        public ViewHolder(View itemView, FeatureClickListener clickListener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
            descTxt.setTrimLength(100);
            rootView = itemView;
        }

        @Override
        public void onClick(View v) {
            // The adapter position is NO_POSITION while an item is being removed or a layout is
            // pending. Returning then avoids reading the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onFeatureClicked(features.get(position));
        }
    }
}
