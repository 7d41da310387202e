/*
 * Connects an UpdateView to an UpdateOfferRequest that it creates with itself as the listener. The
 * three public request methods delegate straight to the requester, and each listener callback
 * forwards its result to one view method. onClaimCheckFailed becomes showNoOffers, and
 * onTokenExpired becomes recallToken. No state is kept beyond the two references.
 */
package appupdate;

import android.content.Context;

import com.evbedor.otv.pojo.updateoffer.AppUpdateClaim;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;
import com.evbedor.otv.pojo.updateoffer.ClaimOffer;

import java.util.List;

public class UpdatePresenter implements UpdateApi.UpdateListener {

    private UpdateApi.UpdateView view;
    private UpdateApi.UpdateOfferRequester requester;

    /**
     * The Context is handed to the requester, which uses it for URLs, API clients and dialogs.
     */
    public UpdatePresenter(UpdateApi.UpdateView view, Context c) {
        this.view = view;
        requester = new UpdateOfferRequest(this, c);
    }

    public void claimOffer(AppUpdateOfferList offer) {
        requester.claimOffer(offer);
    }

    public void checkClaimOffer() {
        requester.checkClaimOffer();
    }

    public void fetchOfferList() {
        requester.fetchOfferList();
    }

    @Override
    public void onClaimOfferLoaded(ClaimOffer claimOffer) {
        view.showClaimOffer(claimOffer);
    }

    @Override
    public void onClaimCheckFailed() {
        view.showNoOffers();
    }

    @Override
    public void onClaimed(AppUpdateClaim claim) {
        view.showClaimResult(claim);
    }

    @Override
    public void onOffersLoaded(List<AppUpdateOfferList> offers) {
        view.showOffers(offers);
    }

    @Override
    public void onTokenExpired() {
        view.recallToken();
    }
}
