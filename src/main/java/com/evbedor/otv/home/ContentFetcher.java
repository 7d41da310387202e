/*
 * Requests the home feed's content list over Retrofit and routes the outcome. Successful and 401
 * responses go to the ContentCallback, while other HTTP errors and transport failures become
 * dialogs on the stored Context. Each request builds its own ApiClient and ContentApi instance.
 * enqueue returns at once, and results arrive later through the anonymous Callback.
 */
package com.evbedor.otv.home;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.Content;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentFetcher implements ContentApi.ContentRequester
{
    private ContentApi.ContentCallback callback;
    private Context context;

    ContentFetcher(ContentApi.ContentCallback callback, Context context)
    {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void request(String url)
    {
        ApiClient client = new ApiClient(context);
        ContentApi api = client.getRetrofit().create(ContentApi.class);
        // Exceptions thrown while creating or enqueueing the call are printed and swallowed; the
        // caller never sees them and no callback fires in that case.
        try
        {
            Call<List<Content>> contentCall = api.fetchContents(url);
            DebugLog.logResponse(contentCall);
            contentCall.enqueue(new Callback<List<Content>>()
            {
                @Override
                public void onFailure(Call<List<Content>> call, Throwable t)
                {
                    try
                    {
                        // Only NoConnectivityException leads to the no-internet dialog; any other
                        // throwable leads to the no-server-connection dialog.
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onResponse(Call<List<Content>> call, Response<List<Content>> response)
                {
                    if (response.isSuccessful())
                    {
                        callback.onContentLoaded(response.body());
                    }
                    else if (response.raw().code() == 401)
                    {
                        // A 401 is forwarded as an expired token so the view can start a token
                        // refresh.
                        callback.onTokenExpired();
                    }
                    else
                    {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        // The error body is parsed as a single Content object, not as a list, so
                        // that its message can be read for the dialog.
                        Content content = gson.fromJson(response.errorBody().charStream(), Content.class);
                        PurchaseDialogs.showApiErrorDialog(context,content.getMessage());
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
