/*
 * Declares two Retrofit GET calls, each given a full URL, plus the nested contracts for loading
 * the FM list: view, listener, presenter, interactor and data transporter.
 */
package com.evbedor.otv.fm;

import com.evbedor.otv.pojo.Fm;
import com.evbedor.otv.pojo.FmIndividual;
import com.evbedor.otv.pojo.FmPlay;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface FmApiInterface {

    @GET
    Call<List<Fm>> getFM(@Url String url);

    @GET
    Call<FmPlay> getPlayableLink(@Url String url);

    interface FmView {
        void setFm(List<Fm> fms);

        void onError(String error);

        void recallToken();

        void showProgress();

        void hideProgress();
    }

    interface FmListener {
        void takeFm(List<Fm> fms);

        void onError(String error);

        void onTokenExpired();
    }

    interface FmPresenter {
        void getFm(String type);
    }

    interface FmListInteractor {
        void askFm(String type);
    }

    interface FmDataTrasporter {
        void loadFm(FmIndividual sender);
    }

}
