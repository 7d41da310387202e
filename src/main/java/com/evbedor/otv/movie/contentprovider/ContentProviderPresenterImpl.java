/*
 * Passes one content request from the view to the model and returns the content, a token expiry or
 * an error message to the view. It holds only the view and the model.
 */
package com.evbedor.otv.movie.contentprovider;

import android.content.Context;

import com.evbedor.otv.pojo.alt.ProviderContent;

public class ContentProviderPresenterImpl implements ContentProviderApiInterface.providerContentPresenter, ContentProviderApiInterface.providerContentListener {

    private Context context;
    private ContentProviderApiInterface.providerContentView providerContentView;
    private ContentProviderApiInterface.providerContentInteractor providerContentInteractor;

    public ContentProviderPresenterImpl(ContentProviderApiInterface.providerContentView providerContentView, Context context) {
        this.providerContentView = providerContentView;
        this.context = context;
        // The presenter passes itself as the listener, so model callbacks come back here.
        this.providerContentInteractor = new ContentProviderModel(this, context);
    }

    @Override
    public void getProviderContent(String stringUrl) {
        this.providerContentInteractor.askContent(stringUrl);
        // Progress is shown after queuing, and main-thread callbacks cannot arrive before this
        // returns.
        this.providerContentView.showProgress();
    }

    @Override
    public void takeProviderContent(ProviderContent providerContent) {
        // The content is set before hideProgress, and only this path calls hideProgress.
        this.providerContentView.setContent(providerContent);
        this.providerContentView.hideProgress();
    }

    @Override
    public void onTokenExpired() {
        // A 401 becomes recallToken, and the view decides how to retry.
        this.providerContentView.recallToken();
    }

    @Override
    public void onError(String error) {
        this.providerContentView.onError(error);
    }
}
