/*
 * Declares the Retrofit endpoint for universal search, together with the contracts of its view,
 * presenter, interactor and listener. The presenter passes a key to the interactor, which reports
 * back through the listener, which in turn drives the view.
 */
package com.evbedor.otv.movie.search.universalsearch;

import com.evbedor.otv.pojo.searchcontents.UniversalSearch;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/*
	Interface contain all logic used by interaction of universal search component MVP
*/
public interface UniversalSearchInterface {

    /*
        RESTful API call
     */
    @GET
    Call<List<UniversalSearch>> getUniversalSearchContents(@Url String key);


    /**
     * Implemented by UniversalSearchContentsModel, which runs the request asynchronously.
     */
    interface universalSearchContentInteractor {
        void askUniversalSearchContent(String key);
    }

    interface universalSearchContentPresenter {
        void getUniversalSearchContent(String key);
    }

    interface universalSearchContentView {
        void showProgress();

        void hideProgress();

        void setUniversalSearchContent(List<UniversalSearch> universalSearchContentList);

        void onError(String message);

        void recallToken();
    }


    /**
     * Implemented by UniversalSearchContentsPresenterImpl and handed to the model when it is
     * built.
     */
    interface universalSearchContentListener {
        void takeUniversalSearchContent(List<UniversalSearch> nicSearchContentList);

        void onError(String message);

        void onTokenExpired();
    }

}
