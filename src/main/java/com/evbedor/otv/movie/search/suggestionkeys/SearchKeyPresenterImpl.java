/*
 * Presenter for suggestion keys. It forwards the view's request to SearchKeyModel and hands the
 * returned keys straight to the view, with no progress handling.
 */
package com.evbedor.otv.movie.search.suggestionkeys;

import android.content.Context;

import com.evbedor.otv.pojo.SearchKey;

import java.util.List;

public class SearchKeyPresenterImpl implements SearchInterface.searchKeyPresenter,
        SearchInterface.searchKeyListener{

    private SearchInterface.searchKeyView searchKeyView;
    private SearchInterface.searchKeyInteractor searchKeyInteractor;
    private Context context;

    public SearchKeyPresenterImpl(SearchInterface.searchKeyView searchKey, Context context) {
        this.searchKeyView = searchKey;
        this.context = context;
        // The model gets this presenter as its listener, so results arrive in takeSearchKey.
        searchKeyInteractor = new SearchKeyModel(this, context);
    }

    @Override
    public void getSearchKey(String searchKey) {
        // Returns at once; the keys arrive later through takeSearchKey.
        searchKeyInteractor.askSearchKeyContents(searchKey);
    }

    @Override
    public void takeSearchKey(List<SearchKey> searchKeys) {
        searchKeyView.setSearchKeys(searchKeys);
    }

    /**
     * The body is empty, so error messages are not passed on to the view.
     */
    @Override
    public void onError(String errorMessage) {

    }


}
