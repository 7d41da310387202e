/*
 * Declares the GET for a list of recommendations and the contracts of a view–presenter–model
 * split: the presenter hands a URL to the interactor, and the interactor's listener gets the list
 * or a token-expiry signal and forwards them to the view.
 */
package com.evbedor.otv.movie.eros.recommendation;

import com.evbedor.otv.pojo.eros.ErosRecommendation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ErosRecommendationInterface {

    @GET
    Call<List<ErosRecommendation>> getErosRecommendationContents(@Url String url);

    interface erosRecommendationView{
        void showProgress();
        void hideProgress();
        void onError(String message);
        void setErosRecommendation(List<ErosRecommendation> recommendationContents);
        void recallToken();
    }
    interface erosRecommendationInteractor{
        void askRecommendationContent(String url);
    }
    interface erosRecommendationListener{
        void takeErosRecommendation(List<ErosRecommendation> recommendationContents);
        void onError(String message);
        void onTokenExpired();
    }
    interface erosRecommendationPresenter{
        void getErosRecommendation(String url);
    }
}
