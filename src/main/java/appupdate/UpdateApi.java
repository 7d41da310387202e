/*
 * Declares the Retrofit GET endpoints for update offers, claim checks and claims, each taking its
 * full address at call time. It also defines the three roles of the update feature: a requester
 * that issues those calls, a listener that receives their results, and a view that displays them.
 */
package appupdate;

import com.evbedor.otv.pojo.updateoffer.AppUpdateClaim;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;
import com.evbedor.otv.pojo.updateoffer.ClaimOffer;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;
import retrofit2.Call;

public interface UpdateApi {

    @GET
    Call<List<AppUpdateOfferList>> fetchUpdateOffers(@Url String url);

    @GET
    Call<ClaimOffer> fetchClaimOffer(@Url String url);

    @GET
    Call<AppUpdateClaim> fetchUpdateClaim(@Url String url);

    interface UpdateOfferRequester {
        void fetchOfferList();
        void checkClaimOffer();
        void claimOffer(AppUpdateOfferList offer);
    }

    interface UpdateListener {
        void onClaimOfferLoaded(ClaimOffer claimOffer);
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
