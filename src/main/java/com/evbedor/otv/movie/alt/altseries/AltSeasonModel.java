package com.evbedor.otv.movie.alt.altseries;

import android.content.Context;

import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.alt.AltSeason;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import e.b.d.e_2;

import java.net.SocketTimeoutException;
import java.util.List;

import l.d_2;
import l.f_2;
import l.t;

/**
 * Fetches seasons for a URL and reports them to the listener. Errors other than token expiry are
 * shown as dialogs here rather than passed on.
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
        // A new client is built for every request.
        AltSeasonInterface api = new ApiClient(context).getRetrofit().b(AltSeasonInterface.class);

        try
        {
            d_2<List<AltSeason>> call = api.getSeasons(url);
            DebugLog.logResponse(call);

            call.m(new f_2<List<AltSeason>>()
            {
                @Override
                public void onFailure(d_2<List<AltSeason>> call, Throwable t)
                {
                    DebugLog.logMessage(t.getMessage());
                    try
                    {
                        // Connectivity failures get the no-internet dialog. Timeouts and every
                        // other throwable get the server-connection dialog.
                        if (t instanceof NoConnectivityException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                        else if (t instanceof SocketTimeoutException)
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        else
                            PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                    } catch (Exception e)
                    {
                        // An exception while showing the dialog is only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(d_2<List<AltSeason>> call, t<List<AltSeason>> response)
                {
                    if (response.e())
                    {
                        // An empty list is not passed to the listener.
                        if(response.a().size() > 0)
                        {
                            altSeriesListener.takeAltSeasonsContent(response.a());
                        }
                    } else
                    {

                        // Code 401 goes to onTokenExpired so the caller can refresh the token. Any
                        // other code is parsed and shown as an error dialog.
                        if (response.g().i() == 401)
                        {
                            altSeriesListener.onTokenExpired();
                        } else
                        {
                            e_2 gson = new e_2();
                            // The error body is read with the same AltSeason type, and its message
                            // is what the dialog shows.
                            AltSeason error = gson.h(response.d().a(), AltSeason.class);
                            PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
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
