/*
 * Connects the recommendation view to ErosRecommendationModel. It creates the model with itself as
 * the listener, starts a fetch and turns progress on. The received list goes to the view before
 * progress is hidden, and token expiry becomes a recallToken request to the view.
 */
package com.evbedor.otv.movie.eros.recommendation;

import android.content.Context;

import com.evbedor.otv.pojo.eros.ErosRecommendation;

import java.util.List;

public class ErosRecommendationPresenterImpl implements
        ErosRecommendationInterface.erosRecommendationPresenter,ErosRecommendationInterface.erosRecommendationListener{

    private ErosRecommendationInterface.erosRecommendationView erosRecommendationView;
    private ErosRecommendationInterface.erosRecommendationInteractor erosRecommendationInteractor;
    private Context context;

    public ErosRecommendationPresenterImpl(ErosRecommendationInterface.erosRecommendationView erosRecommendationView,
                                           Context context){
        this.erosRecommendationView = erosRecommendationView;
        this.context = context;
        this.erosRecommendationInteractor = new ErosRecommendationModel(this, context);
    }

    @Override
    public void getErosRecommendation(String url) {
        // askRecommendationContent only queues the request, so the progress indicator is shown
        // right away instead of after the reply.
        erosRecommendationInteractor.askRecommendationContent(url);
        erosRecommendationView.showProgress();

    }

    @Override
    public void takeErosRecommendation(List<ErosRecommendation> recommendationContents) {
        erosRecommendationView.setErosRecommendation(recommendationContents);
        erosRecommendationView.hideProgress();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onTokenExpired() {
        erosRecommendationView.recallToken();
    }
}
