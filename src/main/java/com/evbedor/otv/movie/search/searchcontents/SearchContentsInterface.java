/*
 * Declares a GET whose whole URL comes from the caller, plus the listener, interactor, view and
 * presenter contracts for the search-results flow, including a token-expiry path.
 */
package com.evbedor.otv.movie.search.searchcontents;

import com.evbedor.otv.pojo.searchcontents.SearchContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SearchContentsInterface {

    @GET
    Call<List<SearchContent>> getSearchContents(@Url String getSearchContents);

    interface searchContentListener {
        void takeSearchContent(List<SearchContent> searchKeys);
        void onError(String errorMessage);
        void onTokenExpired();
    }

    interface searchContentInteractor {
        void askSearchContent(String videoId);
    }

    interface searchContentView{
        void setSearchContent(List<SearchContent> searchKeys);
        void showProgress();
        void hideProgress();
        void onError(String errorMessage);
        void recallToken();
    }

    interface searchContentPresenter {
        void getSearchContent(String videoId);
    }
}
