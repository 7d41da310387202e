/*
 * Passes language requests from the view to the model and sends each outcome back to the matching
 * view method. It holds no state beyond the view and the model it connects.
 */
package com.evbedor.otv.movie.contentprovider;

import android.content.Context;

import com.evbedor.otv.pojo.ContentProviderLanguage;

import java.util.List;

public class ContentProviderMovieLanguagePresenterImpl implements ContentProviderApiInterface.providerLanguagePresenter, ContentProviderApiInterface.providerLanguageListener {

    private Context context;
    private ContentProviderApiInterface.providerLanguageView providerContentView;
    private ContentProviderApiInterface.providerLanguageInteractor providerContentInteractor;

    public ContentProviderMovieLanguagePresenterImpl(ContentProviderApiInterface.providerLanguageView providerContentView, Context context) {
        this.providerContentView = providerContentView;
        this.context = context;
        // The presenter passes itself as the listener, so every model outcome comes back through
        // this object.
        this.providerContentInteractor = new ContentProviderMovieLanguageModel(this, context);
    }

    @Override
    public void getProviderLanguage(String stringUrl) {
        this.providerContentInteractor.askLanguageContent(stringUrl);
        // Progress is shown after the request is queued; the callbacks run on the main thread, so
        // none can arrive before this method returns.
        this.providerContentView.showProgress();
    }

    @Override
    public void takeProviderLanguageContent(List<ContentProviderLanguage> languages) {
        // Only a delivered list calls hideProgress; a no-language answer and a token expiry leave
        // progress to the view.
        this.providerContentView.setLanguage(languages);
        this.providerContentView.hideProgress();
    }

    @Override
    public void onTokenExpired() {
        // A 401 becomes recallToken, and the view decides how to retry.
        this.providerContentView.recallToken();
    }

    @Override
    public void noLanguageFound() {
        this.providerContentView.noLanguage();
    }

    @Override
    public void onError(String error) {
        this.providerContentView.onError(error);
    }
}
