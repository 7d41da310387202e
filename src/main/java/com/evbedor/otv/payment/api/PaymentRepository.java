/*
 * Wraps the payment HTTP endpoints. Each public method builds an endpoint URL from a string
 * resource, creates a Retrofit PaymentApi from a new ApiClient, and enqueues one asynchronous
 * call. It then reports back through the given LoadCallback or through PurchaseDialogs. The class
 * holds no fields, so calls are independent, and every method returns before its result arrives.
 * The handlers share one routing: a successful response goes to onSuccess, a 401 goes to onStart,
 * any other HTTP error shows ApiClient.errorMessage in a dialog, and socket timeouts or connection
 * errors show the matching error dialog. Methods a, b and c also check a success flag in the body
 * before calling onSuccess, and j alone builds its URL with getLiveUrl and buildUrlWithAuth.
 */
package com.evbedor.otv.payment.api;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.common.LoadCallback;
import com.evbedor.otv.payment.PaymentApi;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.payment.CheckPaypointPayment;
import com.evbedor.otv.pojo.payment.Country;
import com.evbedor.otv.pojo.payment.CountryPaypointCompany;
import com.evbedor.otv.pojo.payment.ElectricityBranch;
import com.evbedor.otv.pojo.payment.ExecutePayment;
import com.evbedor.otv.pojo.payment.OfferImages;
import com.evbedor.otv.pojo.payment.PaymentMenu;
import com.evbedor.otv.pojo.payment.PreparePaymentExecution;
import com.evbedor.otv.pojo.payment.TopUpOptionsAmount;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;
import com.evbedor.otv.utilities.UrlUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields, so one instance can serve any number of requests.
 */
public class PaymentRepository {

    /**
     * Checks a pay-point payment against the electricity check endpoint. Every argument is
     * forwarded unchanged to checkPaypointPayment, and there is no country split here, unlike b
     * and c. onSuccess fires only when the HTTP call succeeds and the body's success flag is true.
     * A false flag shows the body's message in a dialog, and the callback hears nothing.
     */
    public void a(final Context context, final String accountId, final int companyCode, final int countryId, final String accountNumber, final String amount, final LoadCallback<CheckPaypointPayment> callback) {
        String url;

        url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.check_paypoint_electricity_payment), context);

        // A new ApiClient and service are created for every request; nothing is cached in this
        // class.
        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<CheckPaypointPayment> call = service.checkPaypointPayment(url, companyCode, countryId, accountId, accountNumber, amount);
        DebugLog.logResponse(call);
        // enqueue returns at once, and the handlers below run later when the response or failure
        // arrives, so the method itself never yields a result.
        call.enqueue(new Callback<CheckPaypointPayment>() {
            @Override
            public void onResponse(Call<CheckPaypointPayment> call, Response<CheckPaypointPayment> response) {
                if (response.isSuccessful()) {
                    // A 2xx status is not enough here: the body can still carry success false.
                    // That case is treated as an error and shown with the server's message instead
                    // of reaching the callback.
                    if (response.body().getSuccess()) {
                        callback.onSuccess(response.body());
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, response.body().getMessage());
                    }
                } else {
                    // Other error statuses end in a dialog with no callback, so onStart is the
                    // caller's only signal that the request was refused with 401.
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPaypointPayment> call, Throwable t) {
                // Only these two failure types are surfaced. Any other Throwable ends the request
                // with no dialog and no callback, so a caller waiting on the callback hears
                // nothing.
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Checks a top-up payment, taking the country, company and both balances from the chosen
     * TopUpOptionsAmount, the same element type that i delivers. Response and failure handling
     * match a.
     */
    public void b(final Context context, final String accountId, final TopUpOptionsAmount amount, final String accountNumber, final LoadCallback<CheckPaypointPayment> callback) {
        String url;
        // Same country split as c: ids 1 and 524 go to the plain check endpoint and every other id
        // goes to the international one. For example, id 524 uses check_paypoint_payment and id 2
        // uses check_paypoint_payment_international.
        if(amount.getCountryId() == 1 || amount.getCountryId() == 524){
            url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.check_paypoint_payment), context);
        } else{
            url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.check_paypoint_payment_international), context);
        }

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        // Arguments are positional and must follow the PaymentApi declaration: country, company,
        // account id, country balance, operator balance, account number.
        Call<CheckPaypointPayment> call = service.checkPaypointPaymentWithBalances(url, amount.getCountryId(), amount.getCompanyCode(), accountId, amount.getCountryBalance(), amount.getOperatorBalance(), accountNumber);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<CheckPaypointPayment>() {
            @Override
            public void onResponse(Call<CheckPaypointPayment> call, Response<CheckPaypointPayment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        callback.onSuccess(response.body());
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, response.body().getMessage());
                    }
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPaypointPayment> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Executes a payment. Three inputs choose the URL: countryId picks national or international,
     * isElectricity matters only on the national side, and checkVoucher picks a voucher endpoint
     * whose {voucher_code} placeholder is filled in. When checkVoucher is true, voucherCode must
     * not be null, because String.replace throws on a null replacement.
     */
    public void c(final Context context, boolean checkVoucher, final String voucherCode, int countryId, String countryIds, String paymentToken, boolean isElectricity, final LoadCallback<ExecutePayment> callback) {

        String url;

        // Countries 1 and 524 use the national payment endpoints
        if (countryId == 1 || countryId == 524) {
            // Electricity has no voucher variant, so checkVoucher does not affect the URL here,
            // and outside countries 1 and 524 isElectricity is ignored. Example: countryId 1,
            // isElectricity false, checkVoucher true selects execute_payment_national_voucher.
            // countryId 7 with isElectricity true still selects execute_payment_international.
            if (isElectricity) {
                url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.execute_payment_electricity), context);
            } else {
                if (!checkVoucher) {
                    url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.execute_payment), context);
                } else {
                    url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.execute_payment_national_voucher), context).replace("{voucher_code}", voucherCode);
                }
            }
        } else {
            if (!checkVoucher) {
                url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.execute_payment_international), context);
            } else {
                url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.execute_payment_international_voucher), context).replace("{voucher_code}", voucherCode);
            }
        }

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<ExecutePayment> call;
        // The request shape follows checkVoucher, not the chosen endpoint. Voucher calls also send
        // countryId, so national electricity with checkVoucher true pairs the electricity URL with
        // executePaymentWithCountry.
        if(checkVoucher){
            call = service.executePaymentWithCountry(url, countryIds, paymentToken, countryId);
        } else{
            call = service.executePayment(url, countryIds, paymentToken);
        }
        DebugLog.logResponse(call);
        call.enqueue(new Callback<ExecutePayment>() {

            @Override
            public void onResponse(Call<ExecutePayment> call, Response<ExecutePayment> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        callback.onSuccess(response.body());
                    } else {
                        // On a false success flag the caller first gets onError with the server
                        // message, and the user is then shown a dialog as well. A caller that also
                        // shows its own message therefore produces two.
                        callback.onError(response.body().getMessage());
                        String reason = "";
                        if(countryId != 1 && countryId != 524) {
                            if (response.body().getIsExecutepaymentSuccess() && response.body().getOperatorPaymentSuccess()) {
                                if (response.body().getOperatorIsRefunded() == 0) {
                                    reason = response.body().getPaymentStatus().equalsIgnoreCase("Failed") ? "Failed" : "Processing";
                                } else {
                                    reason = response.body().getPaymentStatus().equalsIgnoreCase("Failed") ? "Failed" : "Failed";
                                }
                            } else if (!response.body().getIsExecutepaymentSuccess() && !response.body().getOperatorPaymentSuccess()) {
                                if (response.body().getOperatorIsRefunded() == 0) {
                                    reason = response.body().getPaymentStatus().equalsIgnoreCase("Failed") ? "Failed" : "Failed";
                                }
                            }
                        }
                        // The dialog text is decided here. When the operator payment succeeded and
                        // the operator refund value is 0, the user is told a refund will follow;
                        // every other combination asks them to try again. Example: operator
                        // success true with refund 0 gives the refund message, while true with 1,
                        // or false with any value, gives the try-again message.
                        reason = response.body().getOperatorPaymentSuccess() && response.body().getOperatorIsRefunded() == 0
                                ? "Your transaction has failed. You will be refunded within some time."
                                : "Your transaction has failed. Please try again later!";
                        PurchaseDialogs.showApiErrorDialog(context, reason);
                    }
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<ExecutePayment> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches the country list. Unlike a, b and c, no success flag is read, so any 2xx response
     * body goes straight to onSuccess.
     */
    public void d(final Context context, final LoadCallback<List<Country>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_country_list), context);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<Country>> call = service.fetchCountries(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<Country>>() {

            @Override
            public void onResponse(Call<List<Country>> call, Response<List<Country>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<Country>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });

    }

    /**
     * Fetches the pay-point companies of one country. countryId and paymentToken are handed to
     * fetchPaypointCompanies alongside the URL, and handling matches d.
     */
    public void e(final Context context, int countryId, String paymentToken, final LoadCallback<List<CountryPaypointCompany>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_country_wise_paypoint), context);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<CountryPaypointCompany>> call = service.fetchPaypointCompanies(url, countryId, paymentToken);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<CountryPaypointCompany>>() {

            @Override
            public void onResponse(Call<List<CountryPaypointCompany>> call, Response<List<CountryPaypointCompany>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<CountryPaypointCompany>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches the electricity branches. It needs nothing beyond the context and handles responses
     * like d.
     */
    public void f(final Context context,final LoadCallback<List<ElectricityBranch>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.electricity_branch), context);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<ElectricityBranch>> call = service.fetchElectricityBranches(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<ElectricityBranch>>() {

            @Override
            public void onResponse(Call<List<ElectricityBranch>> call, Response<List<ElectricityBranch>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ElectricityBranch>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches the payment menu. countryId is handed to fetchPaymentMenu rather than written into
     * the URL.
     */
    public void g(final Context context, int countryId, final LoadCallback<List<PaymentMenu>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_menu), context);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<PaymentMenu>> call = service.fetchPaymentMenu(url, countryId);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<PaymentMenu>>() {

            @Override
            public void onResponse(Call<List<PaymentMenu>> call, Response<List<PaymentMenu>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<PaymentMenu>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches offer images. Unlike the other fetches, the id is written into the URL's {countryId}
     * placeholder as text, so 12 becomes "12" in the URL, and fetchOfferImages receives only the
     * URL.
     */
    public void h(final Context context, int cityIds, final LoadCallback<List<OfferImages>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_offer_image), context).replace("{countryId}", cityIds+"");

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<OfferImages>> call = service.fetchOfferImages(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<OfferImages>>() {

            @Override
            public void onResponse(Call<List<OfferImages>> call, Response<List<OfferImages>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<OfferImages>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Fetches the top-up amounts for one country and company. The returned TopUpOptionsAmount type
     * provides the country id, company code and balances that b reads.
     */
    public void i(final Context context, final int countryId, final int companyCode, String paymentToken, final LoadCallback<List<TopUpOptionsAmount>> callback) {

        String url = UrlUtil.buildPaymentUrl(UrlUtil.getPaymentUrl(context, R.string.payment_country_wise_paypoint_balance), context);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<List<TopUpOptionsAmount>> call = service.fetchTopUpAmounts(url, countryId, companyCode, paymentToken);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<List<TopUpOptionsAmount>>() {

            @Override
            public void onResponse(Call<List<TopUpOptionsAmount>> call, Response<List<TopUpOptionsAmount>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<TopUpOptionsAmount>> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }

    /**
     * Prepares a payment execution. Both placeholders are filled by text replacement: appId
     * replaces {refPaymentId} and paymentToken replaces {paymentToken}. Both must be non-null, or
     * String.replace throws before any request is made.
     */
    public void j(final Context context, final String paymentToken, String appId, final LoadCallback<PreparePaymentExecution> callback) {

        String url = UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context, R.string.payment_paypoint_prepare), context).replace("{refPaymentId}", appId).replace("{paymentToken}", paymentToken);

        PaymentApi service = new ApiClient(context).getRetrofit().create(PaymentApi.class);
        Call<PreparePaymentExecution> call = service.preparePaymentExecution(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<PreparePaymentExecution>() {

            @Override
            public void onResponse(Call<PreparePaymentExecution> call, Response<PreparePaymentExecution> response) {
                // No success flag is read here; any 2xx body goes straight to onSuccess.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    if (response.raw().code() == 401) {
                        callback.onStart();
                    } else {
                        PurchaseDialogs.showApiErrorDialog(context, ApiClient.errorMessage(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<PreparePaymentExecution> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                }
            }
        });
    }
}
