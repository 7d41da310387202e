package com.evbedor.otv.movie.eros.recommendation;

import com.evbedor.otv.pojo.eros.ErosRecommendation;

import java.util.List;

import l.Call;
import l.b0.f_2;
import l.b0.y;

/**
 * Request takes a complete URL and returns a list, plus the view, interactor, listener and
 * presenter contracts for the recommendation screen.
 */
public interface ErosRecommendationInterface {

    @f_2
    Call<List<ErosRecommendation>> getErosRecommendationContents(@y String url);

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
