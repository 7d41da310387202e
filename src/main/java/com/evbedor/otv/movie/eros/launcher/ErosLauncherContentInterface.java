/*
 * Declares the GET for launcher contents and the contracts of a view–presenter–model split: the
 * presenter hands a URL to the interactor, and the interactor's listener gets the parsed contents
 * or a token-expiry signal and forwards them to the view.
 */
package com.evbedor.otv.movie.eros.launcher;

import com.evbedor.otv.pojo.eros.ErosLauncherContents;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ErosLauncherContentInterface {

    @GET
    Call<ErosLauncherContents> getErosLauncherContents(@Url String url);


    interface erosLauncherContentView{
        void showProgress();
        void hideProgress();
        void onError(String message);
        void setErosLauncherContents(ErosLauncherContents contents);
        void recallToken();
    }
    interface erosLauncherContentInteractor{
        void askContent(String url);
    }
    interface erosLauncherContentListener{
        void takeProviderContent(ErosLauncherContents contents);
        void onError(String message);
        void onTokenExpired();
    }
    interface erosLauncherContentPresenter{
        void getProviderContent(String url);
    }
}
