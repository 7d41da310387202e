/*
 * Groups the home-feed contract: a Retrofit GET whose full target url is supplied on each call,
 * plus the callback, requester and view interfaces that the content fetcher, presenter and
 * fragment implement.
 */
package com.evbedor.otv.home;

import com.evbedor.otv.pojo.Content;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ContentApi
{
    @GET
    Call<List<Content>> fetchContents(@Url String url);

    interface ContentCallback
    {
        void onContentLoaded(List<Content> contentList);
        void onTokenExpired();

    }

    interface ContentRequester
    {
        void request(String url);
    }

    interface ContentView
    {
        void showProgress();
        void hideProgress();

        void showContents(List<Content> contentList);

        void recallToken();
    }
}
