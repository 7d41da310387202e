/*
 * Declares the subscription-status GET endpoint, which takes a full URL. Alongside it are the
 * requester, listener and view roles that the subscription implementation classes fill.
 */
package subscription;

import com.evbedor.otv.pojo.mcarbon.McarbonSubscriptionStatus;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface SubscriptionApi {

    @GET
    Call<McarbonSubscriptionStatus> fetchStatus(@Url String url);

    interface SubscriptionRequester {
        void requestStatus(String url);
    }

    interface SubscriptionListener {
        void onStatusLoaded(McarbonSubscriptionStatus status);
        void onError(String error);
        void onTokenExpired();
    }

    /**
     * Besides results, the view exposes progress show and hide calls that the presenter places
     * around the request.
     */
    interface SubscriptionView {
        void onStatusLoaded(McarbonSubscriptionStatus status);
        void onError(String error);
        void recallToken();
        void showSubscriptionCheckProgress();
        void hideSubscriptionCheckProgress();
    }
}
