/*
 * Shows trailer thumbnails in a RecyclerView and reports clicks to a listener supplied by the
 * caller. onCreateViewHolder inflates a row and passes the listener to each ViewHolder.
 * onBindViewHolder loads the trailer image through Glide and rounds its corners. A click logs an
 * analytics event, then hands the trailer at the holder's current position to the listener.
 */
package com.evbedor.otv.movie.blutv;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbedor.otv.R;
import com.evbedor.otv.pojo.MovieDetails;
import com.evbedor.otv.utilities.AnalyticsTracker;

import java.util.List;

public class BluTvTrailerAdapter extends RecyclerView.Adapter<BluTvTrailerAdapter.ViewHolder> {
    /**
     * Kept by reference as passed in; its order is the row order and its size is the item count.
     */
    List<MovieDetails.Trailer> trailerList;


    private Context context;
    OnTrailerItemListener onTrailerItemListener;

    public BluTvTrailerAdapter(Context context, List<MovieDetails.Trailer> trailerList, OnTrailerItemListener onTrailerItemListener) {
        this.trailerList = trailerList;
        this.context = context;
        this.onTrailerItemListener = onTrailerItemListener;
    }
    @Override
    public int getItemCount() {
        return trailerList.size();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RequestBuilder<Bitmap> requestBuilder;
        // movie_default shows until the bitmap arrives, and dontAnimate skips the crossfade so the
        // rounded drawable set below replaces the placeholder directly.
        requestBuilder = com.bumptech.glide.Glide.with(context)
                .asBitmap().apply(new RequestOptions().placeholder(R.drawable.movie_default).dontAnimate());

        requestBuilder.load(trailerList.get(position).getImage());

        // Subclassing BitmapImageViewTarget lets the decoded bitmap be wrapped before display;
        // setCornerRadius takes pixels, so 5 means 5 px corners on every screen density.
        requestBuilder.into(new BitmapImageViewTarget(holder.trailerImg) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(5);
                holder.trailerImg.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_movie_trailer_item, parent, false);
        return new ViewHolder(v,onTrailerItemListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        @BindView(R.id.trailer_img)
        ImageView trailerImg;
        View itemView;
        OnTrailerItemListener onTrailerItemListener;


        public ViewHolder(View itemView,OnTrailerItemListener onTrailerItemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.onTrailerItemListener = onTrailerItemListener;
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            // The event is logged before the position check, so it is counted even when the click
            // is then dropped.
            new AnalyticsTracker(context).logTrailerWatched();
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or the adapter changed since the last
            // layout; tapping a row that is being removed returns here instead of calling
            // trailerList.get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onTrailerItemListener.onTrailerItemClick(trailerList.get(position));
        }
    }

    public interface OnTrailerItemListener{
        void onTrailerItemClick(MovieDetails.Trailer trailer);}
}
