package subscription;

import com.evbedor.otv.pojo.mcarbon.McarbonSubscriptionStatus;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

/**
 * Groups the Retrofit endpoint with the requester, listener and view contracts of the subscription
 * status flow.
 */
public interface SubscriptionApi {

    @f_2
    d_2<McarbonSubscriptionStatus> fetchStatus(@y String url);

    interface SubscriptionRequester {
        void requestStatus(String url);
    }

    interface SubscriptionListener {
        void onStatusLoaded(McarbonSubscriptionStatus status);
        void onError(String error);
        /**
         * Called when the status request returns 401.
         */
        void onTokenExpired();
    }

    interface SubscriptionView {
        void onStatusLoaded(McarbonSubscriptionStatus status);
        void onError(String error);
        void recallToken();
        void showProgress2();
        void hideProgress2();
    }
}
