/*
 * Sends the season request asynchronously and routes the outcome to the listener. A non-empty
 * season list goes to takeAltSeasonsContent, a 401 goes to onTokenExpired, and other failures go
 * to onError after a dialog is shown. It keeps the listener and context given at construction and
 * uses them from inside the Retrofit callback.
 */
package com.evbedor.otv.movie.alt.altseries;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.alt.AltSeason;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches seasons for a URL and reports them to the listener. Errors other than token expiry are
 * shown as dialogs here and passed on to the listener's onError.
 */
class AltSeasonModel implements AltSeasonInterface.altSeasonInteractor
{

    private AltSeasonInterface.altSeasonListener altSeriesListener;
    private Context context;

    AltSeasonModel(AltSeasonInterface.altSeasonListener altSeriesListener, Context context)
    {

        this.altSeriesListener = altSeriesListener;

        this.context = context;
    }

    @Override
    public void askAltSeasonsContent(String url)
    {
        // A new ApiClient and service proxy are built for each request; nothing is cached between
        // calls.
        AltSeasonInterface api = new ApiClient(context).getRetrofit().create(AltSeasonInterface.class);

        // The try covers only building and enqueueing the call; failures of the request itself
        // arrive in onFailure, not in the catch below.
        try
        {
            Call<List<AltSeason>> call = api.getSeasons(url);
            DebugLog.logResponse(call);

            call.enqueue(new Callback<List<AltSeason>>()
            {
                @Override
                public void onFailure(Call<List<AltSeason>> call, Throwable t)
                {
                    DebugLog.logMessage(t.getMessage());
                    // Dialog errors are caught here so that the listener is still told about the
                    // failure below.
                    try
                    {
                        // Only a NoConnectivityException gets the no-internet dialog; a
                        // SocketTimeoutException and every other throwable get the
                        // server-connection dialog.
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else if (t instanceof SocketTimeoutException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // String.valueOf passes on the text "null" when the throwable has no message,
                    // not a null reference.
                    altSeriesListener.onError(String.valueOf(t.getMessage()));
                }

                @Override
                public void onResponse(Call<List<AltSeason>> call, Response<List<AltSeason>> response)
                {
                    if (response.isSuccessful())
                    {
                        // A successful but empty list calls neither listener method.
                        if(response.body().size() > 0)
                        {
                            altSeriesListener.takeAltSeasonsContent(response.body());
                        }
                    } else
                    {

                        // HTTP 401 counts as an expired token: no dialog is shown, and the
                        // listener is asked to refresh instead.
                        if (response.raw().code() == 401)
                        {
                            altSeriesListener.onTokenExpired();
                        } else
                        {
                            Gson gson = new Gson();
                            // The error body is parsed with the AltSeason type, and its getMessage
                            // supplies the text shown in the dialog and passed to onError.
                            AltSeason error = gson.fromJson(response.errorBody().charStream(), AltSeason.class);
                            PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                            altSeriesListener.onError(error.getMessage());
                        }

                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
