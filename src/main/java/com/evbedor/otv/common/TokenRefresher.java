/*
 * Renews the user's session token over the network and reacts to the outcome. refreshToken builds
 * a one-off Retrofit client, sends the renewal request asynchronously and returns at once, so the
 * result only arrives later in the callback. On success the new token is written to the USER_TOKEN
 * preference and the listener given at construction is told. A 498 reply clears preferences and
 * restarts at DashBoardActivity, other error replies show the server's message in a dialog, and
 * timeouts or refused connections show connection dialogs. The context serves preferences, URLs,
 * dialogs and navigation, so it must stay usable until the callback runs.
 */
package com.evbedor.otv.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import e.e.api.ApiService;

import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.activity.DashBoardActivity;
import com.evbedor.otv.pojo.Token;
import com.evbedor.otv.utilities.BaseUrlProvider;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TokenRefresher {

    /**
     * Used for preferences, URL building, dialogs and navigation; on a 498 reply it is also cast
     * to Activity.
     */
    private Context context;
    /**
     * Notified only after a successful response has stored the new token; the error and failure
     * paths never call it.
     */
    private ApiService.TokenRefreshListener listener;

    public TokenRefresher(Context context, ApiService.TokenRefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Enqueues the request and returns immediately, so callers must wait for the listener rather
     * than read the token right after this call.
     */
    public void refreshToken() {
        SharedPreferences prefs = context.getSharedPreferences(
                "OTV_SHARED_PREFS", Context.MODE_PRIVATE);
        // The renewal endpoint comes from the refresh_token string resource, passed through
        // UrlUtil.buildUrlWithAuth.
        String renewTokenUrl = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.refresh_token), context);

        // A new Retrofit client is built on every refresh, with the base URL from BaseUrlProvider
        // and Gson to parse the Token body.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlProvider.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        try {
            Call<Token> call = apiService.getToken(renewTokenUrl);
            DebugLog.logResponse(call);
            call.enqueue(new Callback<Token>() {
                @Override
                public void onResponse(Call<Token> call, Response<Token> response) {
                    if (response.isSuccessful()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        DebugLog.logTagged("new token", "received");
                        // Written to the same OTV_SHARED_PREFS file opened above, so anything
                        // reading USER_TOKEN there sees the new value.
                        editor.putString("USER_TOKEN", response.body().getToken());
                        Util.commitEditor(editor);
                        // The listener runs only after the token is committed, so it can read the
                        // new value.
                        listener.onTokenRefresh();
                    } else {
                        // 498: the refresh was rejected, so the session is cleared and the app restarts at the dashboard
                        if (response.raw().code() == 498) {
                            Util.clearPreferences(context);
                            Intent intent = new Intent(context, DashBoardActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // The cast requires the context to be an Activity; any other Context
                            // throws ClassCastException here.
                            Activity activity = (Activity) context;
                            activity.finish();
                        } else {
                            Gson gson = new Gson();
                            // For any other error status, the error body is parsed as a Token only
                            // to read its message for the dialog.
                            Token token = gson.fromJson(response.errorBody().charStream(), Token.class);
                            PurchaseDialogs.showApiErrorDialog(context, token.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Token> call, Throwable t) {
                    try {
                        if (t instanceof SocketTimeoutException) {
                            PurchaseDialogs.showErrorDialog(context,
                                    PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                        } else if (t instanceof ConnectException) {
                            PurchaseDialogs.showErrorDialog(context,
                                    PurchaseDialogs.ErrorType.NO_INTERNET);
                        }
                    } catch (Exception e) {
                        // Any exception from showing a dialog is printed and swallowed.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while creating or enqueuing the call; network errors go to onFailure
            // instead.
            e.printStackTrace();
        }
    }

}
