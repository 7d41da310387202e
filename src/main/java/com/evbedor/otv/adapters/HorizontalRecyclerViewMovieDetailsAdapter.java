/*
 * Fills a horizontal row of recommended movies, each card showing a title and a poster. A tap logs
 * the click and asks the hosting movie-details activity to load that movie. The host is chosen by
 * its class name and must be MovieDetailsActivityNew or MovieDetailsActivityBluTv.
 */
package com.evbedor.otv.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.movie.MovieDetailsActivityBluTv;
import com.evbedor.otv.movie.MovieDetailsActivityNew;
import com.evbedor.otv.pojo.MovieCommonObject;
import com.evbedor.otv.utilities.AnalyticsTracker;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class HorizontalRecyclerViewMovieDetailsAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewMovieDetailsAdapter.ViewHolder> {
    private Context context;
    private List<MovieCommonObject> movies;

    public HorizontalRecyclerViewMovieDetailsAdapter(Context context, List<MovieCommonObject> movies) {
        this.context = context;
        this.movies = movies;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MovieCommonObject movie = movies.get(position);
        holder.textView.setText(movie.getMovieName());

        try {
            // movie_default is the loader's placeholder. If the call throws, the same drawable is
            // set directly instead.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, movie.getMovieImage(), R.drawable.movie_default);

        } catch (Exception ignored) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.movie_default));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onclick","onclick");

                new AnalyticsTracker(context).logRecommendedContentClick(movie.getMovieName());



                // The match is on the simple class name, ignoring case. Any other host is cast to
                // MovieDetailsActivityNew, so a different activity would throw ClassCastException.
                if (!context.getClass().getSimpleName().equalsIgnoreCase("MovieDetailsActivityBluTv")) {
                    ((MovieDetailsActivityNew) context).loadAnotherMovieDetails(movie);
                } else {
                    ((MovieDetailsActivityBluTv) context).loadAnotherMovieDetails(movie);
                    Log.e("onclick",movie.getId()+"");
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated against parent without attaching, so its layout params fit the
        // RecyclerView, which adds it later.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommended_movie_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView textView;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.poster_tag)
        ImageView posterTag;

        /**
         * This holds the whole card view and is set in the constructor alongside the ButterKnife
         * bindings.
         */
        View rootView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
