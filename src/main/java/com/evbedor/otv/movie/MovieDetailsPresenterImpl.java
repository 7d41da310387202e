/*
 * Presenter that links a movie details screen to MovieDetailsModel: it starts the request, and as
 * the model's listener it forwards each outcome back to the view.
 */
package com.evbedor.otv.movie;

import android.content.Context;

import com.evbedor.otv.pojo.MovieDetails;

public class MovieDetailsPresenterImpl implements MovieApiInterface.MovieDetailsPresenter, MovieApiInterface.MovieDetailsListener {

    private MovieApiInterface.MovieDetailsView movieDetailsView;
    private MovieApiInterface.MovieDetailsInteractor movieDetailsInteractor;
    Context context;

    public MovieDetailsPresenterImpl(MovieApiInterface.MovieDetailsView movieDetailsView, Context context) {
        this.movieDetailsView = movieDetailsView;
        this.context = context;
        this.movieDetailsInteractor=new MovieDetailsModel(this, context);
    }

    @Override
    public void getMovieDetails(String movieId) {
        // The request is asynchronous, so the progress shown on the next line is on screen before
        // the callback can hide it.
        movieDetailsInteractor.requestMovieDetails(movieId);
        movieDetailsView.showProgress();
    }

    @Override
    public void onError(String error) {
        movieDetailsView.onError(error);
    }

    @Override
    public void onTokenExpired() {
        // Only takeMovieDetails hides progress in this class. On a 401 the view's recallToken runs
        // with the indicator still shown.
        movieDetailsView.recallToken();
    }

    @Override
    public void takeMovieDetails(MovieDetails movieDetails) {
        movieDetailsView.setMovieDetails(movieDetails);
        movieDetailsView.hideProgress();
    }


}
