/*
 * Fetches a provider's language list asynchronously and reports a list, a token expiry or no
 * languages to the listener. Every failed status other than 401 counts as no languages. So only a
 * network failure keeps the screen from going on to its content request.
 */
package com.evbedor.otv.movie.contentprovider;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.ContentProviderLanguage;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class ContentProviderMovieLanguageModel implements ContentProviderApiInterface.providerLanguageInteractor {
    private Context context;
    private ContentProviderApiInterface.providerLanguageListener providerContentListener;

    ContentProviderMovieLanguageModel(ContentProviderApiInterface.providerLanguageListener providerContentListener, Context context) {
        this.providerContentListener = providerContentListener;
        this.context = context;
    }

    @Override
    public void askLanguageContent(String stringUrl) {
        // Each request gets a new client and proxy, as in the content model.
        ApiClient apiClient = new ApiClient(context);

        Retrofit retrofit = apiClient.getRetrofit();
        ContentProviderApiInterface apiInterface = retrofit.create(ContentProviderApiInterface.class);

        try {
            // The URL is used as given and already carries the provider id.
            Call<List<ContentProviderLanguage>> providerMovieLanguageCall = apiInterface.getProviderMovieLanguage(stringUrl);
            DebugLog.logResponse(providerMovieLanguageCall);
            // Callbacks arrive on the main thread, where the listener updates views.
            providerMovieLanguageCall.enqueue(new Callback<List<ContentProviderLanguage>>() {
                @Override
                public void onResponse(Call<List<ContentProviderLanguage>> call, Response<List<ContentProviderLanguage>> response) {
                    // A 2xx hands over the list, a 401 asks for a token refresh, and a 409 means
                    // the provider has no languages. Any other status is handled as no languages,
                    // so the content request that follows a language answer is still made.
                    if (response.isSuccessful()) {
                        // The body is passed on unchecked, so an empty list from a success still
                        // goes to setLanguage.
                        providerContentListener.takeProviderLanguageContent(response.body());

                    } else if (response.raw().code() == 401) {
                        providerContentListener.onTokenExpired();

                    } else if (response.raw().code() == 409)
                        providerContentListener.noLanguageFound();
                    else
                        providerContentListener.noLanguageFound();
                }

                @Override
                public void onFailure(Call<List<ContentProviderLanguage>> call, Throwable t) {
                    // The listener is not called on failure, so unlike an error status, this case
                    // never triggers the content request. A missing connection shows its own
                    // dialog, and every other failure, timeouts included, shows the
                    // server-connection dialog.
                    try {
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);

                    } catch (Exception e) {
                        // A failure while showing the dialog is only printed.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // This catches exceptions from building or queuing the call only.
            e.printStackTrace();
        }
    }
}
