package com.evbedor.otv.home;

import com.evbedor.otv.pojo.Content;

import java.util.List;

import l.d_2;
import l.b0.f_2;
import l.b0.y;

/**
 * Home feed endpoint plus the callback, requester and view roles. HomeFragment is the ContentView.
 */
public interface ContentApi
{
    /**
     * HomeFragment passes a full URL already built with auth.
     */
    @f_2
    d_2<List<Content>> fetchContents(@y String url);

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
