package appupdate;

import com.evbedor.otv.pojo.updateoffer.AppUpdateClaim;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;
import com.evbedor.otv.pojo.updateoffer.ClaimOffer;

import java.util.List;

import l.b0.f_2;
import l.b0.y;
import l.d_2;

public interface UpdateApi {

    @f_2
    d_2<List<AppUpdateOfferList>> fetchUpdateOffers(@y String url);

    @f_2
    d_2<ClaimOffer> fetchClaimOffer(@y String url);

    @f_2
    d_2<AppUpdateClaim> fetchUpdateClaim(@y String url);

    /**
     * Each requester method builds its own URL from string resources, so callers pass no URL.
     */
    interface UpdateOfferRequester {
        void fetchOfferList();
        void checkClaimOffer();
        void claimOffer(AppUpdateOfferList offer);
    }

    interface UpdateListener {
        void onClaimOfferLoaded(ClaimOffer claimOffer);
        /**
         * Reported both for non-401 error responses and for network failures of the claim check.
         */
        void onClaimCheckFailed();
        void onClaimed(AppUpdateClaim claim);
        void onOffersLoaded(List<AppUpdateOfferList> offers);
        void onTokenExpired();
    }

    interface UpdateView {
        void showOffers(List<AppUpdateOfferList> offers);
        void showClaimOffer(ClaimOffer offer);
        void showNoOffers();
        void showClaimResult(AppUpdateClaim claim);
        void recallToken();
    }
}
