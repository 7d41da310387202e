/*
 * Declares the two Retrofit GET calls and the view, presenter, interactor and listener contracts
 * for this screen. A request goes from the view to the presenter and then to the interactor. The
 * result comes back through the listener, which the presenter implements, to the view.
 */
package com.evbedor.otv.movie.contentprovider;

import com.evbedor.otv.pojo.ContentProviderLanguage;
import com.evbedor.otv.pojo.alt.ProviderContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ContentProviderApiInterface {

    @GET
    Call<ProviderContent> getProviderContent(@Url String stringUrl);

    @GET
    Call<List<ContentProviderLanguage>> getProviderMovieLanguage(@Url String stringUrl);

    interface providerLanguagePresenter{
        void getProviderLanguage(String stringUrl);
    }

    interface providerContentPresenter {
        void getProviderContent(String stringUrl);
    }

    interface providerLanguageInteractor{
        void askLanguageContent(String stringUrl);
    }

    interface providerContentInteractor {
        void askContent(String stringUrl);
    }

    /**
     * Beyond the three outcomes of the content listener, this adds noLanguageFound, so the caller
     * can go on after an empty answer.
     */
    interface providerLanguageListener{
        void takeProviderLanguageContent(List<ContentProviderLanguage> languages);
        void noLanguageFound();
        void onTokenExpired();
        void onError(String error);
    }

    interface providerContentListener {
        void takeProviderContent(ProviderContent providerContent);
        void onTokenExpired();
        void onError(String error);
    }

    interface providerLanguageView{
        void showProgress();
        void hideProgress();
        void noLanguage();
        void setLanguage(List<ContentProviderLanguage> languages);
        void recallToken();
        void onError(String error);
    }

    interface providerContentView {
        void showProgress();
        void hideProgress();
        void setContent(ProviderContent providerContent);
        void recallToken();
        void onError(String error);
    }
}
