/*
 * Drives the subscription status check for a SubscriptionView through a SubscriptionFetcher that
 * it creates with itself as the listener.
 */
package subscription.impl;

import android.content.Context;

import com.evbedor.otv.pojo.mcarbon.McarbonSubscriptionStatus;

import subscription.SubscriptionApi;

public class SubscriptionPresenter implements SubscriptionApi.SubscriptionListener {

    private SubscriptionApi.SubscriptionView view;
    private SubscriptionApi.SubscriptionRequester requester;

    public SubscriptionPresenter(SubscriptionApi.SubscriptionView view, Context context) {
        this.view = view;
        requester = new SubscriptionFetcher(this, context);
    }

    @Override
    public void onStatusLoaded(McarbonSubscriptionStatus status) {
        // Every entry point checks the view for null, so a presenter built with a null view does
        // nothing.
        if (view != null) {
            view.hideSubscriptionCheckProgress();
            view.onStatusLoaded(status);
        }
    }

    /**
     * Progress is shown only when a request is actually made. Only onStatusLoaded hides it, so the
     * error and token-expiry paths leave it visible.
     */
    public void loadStatus(String url) {
        if (view != null) {
            requester.requestStatus(url);
            view.showSubscriptionCheckProgress();
        }
    }

    @Override
    public void onError(String error) {
        if (view != null) {
            view.onError(error);
        }
    }

    @Override
    public void onTokenExpired() {
        if (view != null) {
            view.recallToken();
        }
    }
}
