/*
 * Shows one horizontal strip of movie posters with titles and opens a details screen when a poster
 * is tapped. The constructor builds a list of common movie objects parallel to the content list,
 * and each tap passes that whole list plus the entry at the tapped index, so both lists must stay
 * index-aligned. Posters load through Glide and are drawn with rounded corners, while the provider
 * id fixed at construction decides both a poster tag and which details activity opens.
 */
package com.evbedor.otv.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.MovieBaseContentList;
import com.evbedor.otv.pojo.MovieCommonObject;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerViewMoviesBaseContentAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewMoviesBaseContentAdapter.ViewHolder> {

    private Context context;
    private List<MovieBaseContentList> movieList;
    private List<MovieCommonObject> commonObjects;
    /**
     * One id per adapter, so every row gets the same tag visibility and the same target activity.
     */
    private String providerId;

    public HorizontalRecyclerViewMoviesBaseContentAdapter(Context context, List<MovieBaseContentList> movieList, String providerId) {
        this.context = context;
        this.movieList = movieList;
        this.providerId = providerId;
        this.commonObjects = new ArrayList<>();
        // Copied once here, so later changes to movieList are not reflected; getItemCount reads
        // movieList while a tap reads commonObjects.get(i), so the list passed in must not change
        // size afterwards.
        for(int i=0; i<this.movieList.size(); i++){
            commonObjects.add(new MovieCommonObject(this.movieList.get(i).getId(), this.movieList.get(i).getTitle(), this.movieList.get(i).getType(), this.movieList.get(i).getImage()));
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        // The tag is only ever made visible here, and its starting visibility comes from the
        // layout; since the id is fixed for the adapter, a recycled holder would get the same
        // answer anyway.
        if(providerId.equalsIgnoreCase("hungama"))
            holder.postertag.setVisibility(View.VISIBLE);

        final MovieBaseContentList movie = movieList.get(i);

        holder.textView.setText(movie.getTitle());

        // While the image loads, the movie_default placeholder shows, and dontAnimate stops the
        // fade between placeholder and poster.
        try {
            Glide.with(context).asBitmap()
                    .apply(new RequestOptions().placeholder(R.drawable.movie_default).dontAnimate())
                    .load(movie.getImage())
                    .into(new BitmapImageViewTarget(holder.imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource wraps only the loaded bitmap in a rounded
                            // drawable with 12-pixel corners; the placeholder goes through a
                            // different path and is not rounded.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(12);
                            holder.imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while the request is built and started land here, and the row
            // then shows the same default image as the placeholder.
            e.printStackTrace();
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
        }

        // The listener is replaced on every bind and captures i, the position at bind time, to
        // pick the entry from commonObjects.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared ignoring case: these three listed ids open the alternative
                // details activity, and any other id opens the default one.
                if(providerId.equalsIgnoreCase("shoof/docubay") || providerId.equalsIgnoreCase("shoof/blutv") || providerId.equalsIgnoreCase("shoof/simplysouth")) {
                    MovieDetailsActivityBluTv.startActivity(context, providerId, commonObjects, commonObjects.get(i));
                }
                else {
                    MovieDetailsActivityNew.startActivity(context, providerId, commonObjects, commonObjects.get(i));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params here, and the view is not attached.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.individual_movie_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    /**
     * Static holder for one poster item; rootView keeps the item view itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.poster_tag)
        ImageView postertag;
        @BindView(R.id.coming_soon_tag)
        ImageView comingSoonTag;
        View rootView;

        public ViewHolder(View view) {
            super(view);
            // Binding must run before any field is read, because it is what fills them.
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
