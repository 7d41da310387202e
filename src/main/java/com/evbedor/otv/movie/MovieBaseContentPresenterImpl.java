/*
 * Connects the base-content view to its model: it builds the model with itself as listener, starts
 * requests, and forwards results, errors and token expiry to the view. onDestroyView clears the
 * view reference, and every call into the view sits behind a null check, so replies that arrive
 * after the view is gone are dropped.
 */
package com.evbedor.otv.movie;

import android.content.Context;

import com.evbedor.otv.pojo.MovieBaseContent;

import java.util.List;

public class MovieBaseContentPresenterImpl implements  MovieApiInterface.MovieBaseContentPresenter,MovieApiInterface.MovieBaseContentListener{

    private MovieApiInterface.MovieBaseContentsView movieBaseContentView;
    private Context context;

    private  MovieApiInterface.MovieBaseContentInteractor movieBaseContentInteractor;


    public MovieBaseContentPresenterImpl(MovieApiInterface.MovieBaseContentsView movieBaseContentView, Context context){
        this.movieBaseContentView=movieBaseContentView;
        this.context=context;
        movieBaseContentInteractor=new MovieBaseContentModel(this,context);
    }


    @Override
    public void getMovieBaseContent() {
        // Once the view has been cleared no request is started, so a destroyed screen does not
        // show progress again.
        if(movieBaseContentView!=null){
            movieBaseContentInteractor.requestMovieBaseContent();
            movieBaseContentView.showProgress();
        }
    }

    public void onDestroyView(){
        movieBaseContentView=null;
    }
    @Override
    public void takeMovieBaseContent(List<MovieBaseContent> movieBaseContentList) {
        if(movieBaseContentView!=null){
            movieBaseContentView.setMovieBaseContents(movieBaseContentList);
            movieBaseContentView.hideProgress();
        }

    }

    @Override
    public void onError(String message) {
        if(movieBaseContentView!=null){
            movieBaseContentView.onError(message);
        }
    }

    @Override
    public void onTokenExpired() {
        if(movieBaseContentView!=null){
            movieBaseContentView.recallToken();
        }
    }
}
