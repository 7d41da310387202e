/*
 * Performs the three update-offer requests against authenticated live URLs and turns each HTTP
 * outcome into UpdateListener callbacks or error dialogs. Each method builds its URL with UrlUtil,
 * creates an UpdateApi from a fresh ApiClient, logs the call and enqueues it asynchronously. The
 * calls share only the listener and context given at construction, and nothing here orders them.
 * Failure handling differs per call, so a change to one callback does not carry over to the
 * others.
 */
package appupdate;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.NoConnectivityException;
import com.evbedor.otv.pojo.updateoffer.AppUpdateClaim;
import com.evbedor.otv.pojo.updateoffer.AppUpdateOfferList;
import com.evbedor.otv.pojo.updateoffer.ClaimOffer;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateOfferRequest implements UpdateApi.UpdateOfferRequester {

    private UpdateApi.UpdateListener listener;
    private Context context;

    /**
     * Package-private; UpdatePresenter in the same package creates it and passes itself as the
     * listener.
     */
    UpdateOfferRequest(UpdateApi.UpdateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void claimOffer(AppUpdateOfferList offer) {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.app_update_claim_offer), context);
        // The offer id replaces the {offer_id} placeholder after auth parameters are added; for id
        // 42 the segment {offer_id} becomes 42. A null id throws here, before any request is made.
        url = url.replace("{offer_id}", offer.getId().toString());
        UpdateApi api = new ApiClient(context).getRetrofit().create(UpdateApi.class);
        Call<AppUpdateClaim> call = api.fetchUpdateClaim(url);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<AppUpdateClaim>() {
            @Override
            public void onResponse(Call<AppUpdateClaim> call, Response<AppUpdateClaim> response) {
                if (response.isSuccessful()) {
                    listener.onClaimed(response.body());
                } else {
                    // An expired token (401) is ignored here
                    if (response.raw().code() != 401) {
                        // Any non-401 error shows the message ApiClient extracts from the
                        // response. Claim errors never reach the listener, unlike those of the
                        // other two requests.
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<AppUpdateClaim> call, Throwable t) {
                // Only NoConnectivityException maps to the no-internet dialog; every other
                // throwable, timeouts included, shows the server-connection dialog. Any exception
                // thrown while showing the dialog is printed rather than propagated out of the
                // callback.
                try {
                    PurchaseDialogs.showErrorDialog(context,
                            t instanceof NoConnectivityException
                                    ?
                                    PurchaseDialogs.ErrorType.NO_INTERNET
                                    :
                                    PurchaseDialogs.ErrorType.NO_SERVERCONNECTION
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void checkClaimOffer() {
        // This URL has no placeholders, so auth parameters are the only addition.
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.app_update_offer_claim_check), context);
        UpdateApi api = new ApiClient(context).getRetrofit().create(UpdateApi.class);
        Call<ClaimOffer> call = api.fetchClaimOffer(url);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<ClaimOffer>() {
            @Override
            public void onResponse(Call<ClaimOffer> call, Response<ClaimOffer> response) {
                if (response.isSuccessful()) {
                    listener.onClaimOfferLoaded(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        listener.onTokenExpired();
                    } else {
                        // A non-401 HTTP error ends in onClaimCheckFailed, which the presenter
                        // shows as no offers; no dialog appears on this path.
                        listener.onClaimCheckFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClaimOffer> call, Throwable t) {
                // A transport failure is reported exactly like a non-401 HTTP error, silently and
                // with no dialog.
                listener.onClaimCheckFailed();
            }
        });
    }

    @Override
    public void fetchOfferList() {
        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.app_update_offer_list), context);
        UpdateApi api = new ApiClient(context).getRetrofit().create(UpdateApi.class);
        Call<List<AppUpdateOfferList>> call = api.fetchUpdateOffers(url);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<List<AppUpdateOfferList>>() {
            @Override
            public void onResponse(Call<List<AppUpdateOfferList>> call, Response<List<AppUpdateOfferList>> response) {
                // Logs the raw HTTP status code of every response before branching.
                DebugLog.logTagged("2.0 getFeed > Full json res wrapped in gson => ",response.raw().code()+"");
                if (response.isSuccessful()) {
                    listener.onOffersLoaded(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        listener.onTokenExpired();
                    } else {
                        // A non-401 error body is parsed as a single offer object only to read its
                        // message for the dialog; the listener is not called.
                        Gson gson= new Gson();
                        AppUpdateOfferList error = gson.fromJson(response.errorBody().charStream(), AppUpdateOfferList.class);
                        PurchaseDialogs.showApiErrorDialog(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AppUpdateOfferList>> call, Throwable t) {
                try {
                    PurchaseDialogs.showErrorDialog(context,
                            t instanceof NoConnectivityException
                                    ?
                                    PurchaseDialogs.ErrorType.NO_INTERNET
                                    :
                                    PurchaseDialogs.ErrorType.NO_SERVERCONNECTION
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
