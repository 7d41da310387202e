/*
 * Connects a ContentView to a ContentFetcher that it creates itself. loadContent starts a request
 * and shows progress, and the fetcher's callbacks then update the view. detach clears the view, so
 * results that arrive afterwards are dropped and a detached presenter starts no new requests.
 */
package com.evbedor.otv.home;

import android.content.Context;

import com.evbedor.otv.pojo.Content;

import java.util.List;

public class ContentPresenter implements ContentApi.ContentCallback
{
    private ContentApi.ContentView view;
    private ContentApi.ContentRequester fetcher;

    ContentPresenter(ContentApi.ContentView view, Context context)
    {
        this.view = view;
        this.fetcher = new ContentFetcher(this, context);
    }

    @Override
    public void onContentLoaded(List<Content> contentList)
    {
        if (view != null)
        {
            view.showContents(contentList);
            view.hideProgress();
        }
    }

    public void loadContent(String url)
    {
        if (view != null)
        {
            fetcher.request(url);
            view.showProgress();
        }
    }

    public void detach()
    {
        this.view = null;
    }

    @Override
    public void onTokenExpired()
    {
        if (view != null)
        {
            view.recallToken();
        }
    }
}
