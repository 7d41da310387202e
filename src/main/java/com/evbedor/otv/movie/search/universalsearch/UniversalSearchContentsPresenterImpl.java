/*
 * Links a search view to UniversalSearchContentsModel. It forwards the search key to the model,
 * acts as the model's listener, and turns results, errors and token expiry into view calls.
 * Progress is shown when a search starts and hidden once results are set.
 */
package com.evbedor.otv.movie.search.universalsearch;

import android.content.Context;

import com.evbedor.otv.pojo.searchcontents.UniversalSearch;

import java.util.List;

/*
    This is the concrete implementation of the UniversalSearchInterface Presenter
    responsible for relating between UniversalSearchInterface interactor and UniversalSearchInterface view
*/

public class UniversalSearchContentsPresenterImpl implements UniversalSearchInterface.universalSearchContentPresenter,UniversalSearchInterface.universalSearchContentListener {

    private UniversalSearchInterface.universalSearchContentView universalSearchContentView;
    private UniversalSearchInterface.universalSearchContentInteractor universalSearchContentInteractor;
    private Context context;

    public UniversalSearchContentsPresenterImpl(UniversalSearchInterface.universalSearchContentView view, Context context) {
        this.universalSearchContentView = view;
        this.context = context;
        // The presenter registers itself as the model's listener, so results come back through
        // takeUniversalSearchContent below.
        universalSearchContentInteractor = new UniversalSearchContentsModel(this, context);
    }

    @Override
    public void getUniversalSearchContent(String key) {
        // The request is only enqueued here, so progress is shown just after the call starts and
        // the results arrive later in takeUniversalSearchContent.
        universalSearchContentInteractor.askUniversalSearchContent(key);
        universalSearchContentView.showProgress();
    }

    @Override
    public void takeUniversalSearchContent(List<UniversalSearch> universalSearchContentList) {
        // Results are set before the progress indicator is hidden; the list may be null if the
        // response had no body.
        universalSearchContentView.setUniversalSearchContent(universalSearchContentList);
        universalSearchContentView.hideProgress();
    }

    @Override
    public void onError(String message) {
        universalSearchContentView.onError(message);
    }

    @Override
    public void onTokenExpired() {
        universalSearchContentView.recallToken();
    }
}
