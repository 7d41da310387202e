/*
 * Declares the suggestion-key GET, with the full URL supplied by the caller, and the contracts for
 * that flow. Unlike the search-results flow, it has no progress or token-expiry callbacks.
 */
package com.evbedor.otv.movie.search.suggestionkeys;

import com.evbedor.otv.pojo.SearchKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SearchInterface {

    @GET
    Call<List<SearchKey>> getSearchKeys(@Url String searchKey);

    interface searchKeyListener {
        void takeSearchKey(List<SearchKey> searchKeys);
        void onError(String errorMessage);
    }

    interface searchKeyInteractor {
        void askSearchKeyContents(String videoId);
    }

    interface searchKeyView{
        void setSearchKeys(List<SearchKey> searchKeys);
        void onError(String errorMessage);
    }

    interface searchKeyPresenter {
        void getSearchKey(String videoId);
    }
}
