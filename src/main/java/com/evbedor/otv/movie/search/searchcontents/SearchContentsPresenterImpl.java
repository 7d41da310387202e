/*
 * Presenter for search results. It forwards the URL from the view to SearchContentsModel, shows
 * progress while the request is pending, and maps the model's callbacks onto the view.
 */
package com.evbedor.otv.movie.search.searchcontents;

import android.content.Context;

import com.evbedor.otv.pojo.searchcontents.SearchContent;

import java.util.List;

public class SearchContentsPresenterImpl implements SearchContentsInterface.searchContentPresenter,
        SearchContentsInterface.searchContentListener{

    private SearchContentsInterface.searchContentView searchContentView;
    private SearchContentsInterface.searchContentInteractor searchContentInteractor;
    private Context context;

    public SearchContentsPresenterImpl(SearchContentsInterface.searchContentView searchContentView,
                                       Context context) {
        this.searchContentView = searchContentView;
        this.context = context;
        // The model gets this presenter as its listener, so its callbacks come back here.
        searchContentInteractor = new SearchContentsModel(this, context);
    }

    @Override
    public void getSearchContent(String searchKey) {
        searchContentInteractor.askSearchContent(searchKey);
        // askSearchContent only queues the request, so progress appears before any result is
        // delivered.
        searchContentView.showProgress();
    }

    @Override
    public void takeSearchContent(List<SearchContent> searchContents) {
        searchContentView.setSearchContent(searchContents);
        // Progress is hidden only on this success path.
        searchContentView.hideProgress();
    }

    @Override
    public void onError(String errorMessage) {
        searchContentView.onError(errorMessage);
    }

    @Override
    public void onTokenExpired() {
        // Reached when the server answers 401. The presenter does not retry, and the view's
        // recallToken handles what follows.
        searchContentView.recallToken();
    }
}
