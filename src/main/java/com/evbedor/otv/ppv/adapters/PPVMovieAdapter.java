/*
 * Lists PpvMovie records in a RecyclerView, and opens the detail screen for a movie when its row
 * is tapped. Each row shows the poster, provider logo, name, genres, length, release date and
 * language. onCreateViewHolder inflates a row and binds its views, and onBindViewHolder fills them
 * by position and sets a click listener. openMovieDetail starts PPVMovieDetailActivity with the
 * movie id under the "movie_id" extra, which that activity reads in onCreate.
 */
package com.evbedor.otv.ppv.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbedor.otv.R;
import com.evbedor.otv.ppv.model.PpvMovie;
import com.evbedor.otv.ppv.detail.PPVMovieDetailActivity;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

public class PPVMovieAdapter extends RecyclerView.Adapter<PPVMovieAdapter.PremiumMovieViewHolder> {


    List<PpvMovie> movies;
    /**
     * Must be an Activity context, because openMovieDetail starts an activity without adding the
     * new-task flag.
     */
    Context context;

    public PPVMovieAdapter(Context context, List<PpvMovie> movies) {
        this.movies = movies;
        this.context = context;
    }

    private void openMovieDetail(PpvMovie movie, View view) {
        // The "movie_id" key must match the key PPVMovieDetailActivity reads, or the detail screen
        // gets no id and loads nothing.
        Intent intent = new Intent(context, PPVMovieDetailActivity.class);
        intent.putExtra("movie_id", movie.getMovieId());
        context.startActivity(intent);
    }


    @Override
    public void onBindViewHolder(PremiumMovieViewHolder holder, int position) {
        // Read once and captured by the click lambda below, so a tap opens the movie bound to this
        // row when it was last bound.
        PpvMovie movie = movies.get(position);

        // Both image loads use the placeholder and a cache age of 1000*60*5 ms, which is five
        // minutes.
        UrlImageViewHelper.setUrlDrawable(holder.movieImage, movie.getImage(), R.drawable.default_placeholder, 1000 * 60 * 5);
        // Provider may be null; the provider image then shows the placeholder.
        if (movie.getProvider() != null)
            UrlImageViewHelper.setUrlDrawable(holder.providerImage, movie.getProvider().getImage(), R.drawable.default_placeholder, 1000 * 60 * 5);
        else
            UrlImageViewHelper.setUrlDrawable(holder.providerImage, null, R.drawable.default_placeholder);
        holder.movieName.setText(movie.getMovieName());
        holder.genreText.setText(movie.getGenres());
        holder.movieLengthText.setText(movie.getDuration());
        holder.movieDateText.setText(movie.getReleasedDate());
        holder.movieLanguageText.setText(movie.getLanguage());

        // Set again on every bind because holders are recycled. The listener must point at the
        // movie now shown in the row, not the one shown earlier.
        holder.itemView.setOnClickListener(v -> openMovieDetail(movie, v));


    }

    @Override
    public PremiumMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row to its parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_premium_movie_item, parent, false);

        return new PremiumMovieViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public class PremiumMovieViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.movie_image_view)
        ImageView movieImage;

        @BindView(R.id.movie_name_text_view)
        TextView movieName;

        @BindView(R.id.provider_image_view)
        ImageView providerImage;

        @BindView(R.id.genre_text_view)
        TextView genreText;

        @BindView(R.id.movie_length_text_view)
        TextView movieLengthText;

        @BindView(R.id.movie_date_text_view)
        TextView movieDateText;

        @BindView(R.id.movie_language_text_view)
        TextView movieLanguageText;

        public PremiumMovieViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


}
