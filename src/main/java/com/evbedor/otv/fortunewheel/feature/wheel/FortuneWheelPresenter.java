/*
 * Connects the fortune wheel view to FortuneInteractor. Each public method shows progress and
 * starts one interactor request with an anonymous ApiCallback. When the answer comes back, it
 * hides progress and passes the result to one view method. Error text goes to showErrorDialog, and
 * a 401 leads to refreshToken. The stored Context supplies the play_error string and the config
 * request's URL. Two methods, getIndex and callCharging, also check a flag in a successful body
 * and show play_error when that flag is false.
 */
package com.evbedor.otv.fortunewheel.feature.wheel;

import android.content.Context;

import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiCallback;
import com.evbedor.otv.fortunewheel.feature.shared.model.ClaimResponse;
import com.evbedor.otv.fortunewheel.feature.shared.model.ResultNew;
import com.evbedor.otv.fortunewheel.feature.shared.model.Wheel;
import com.evbedor.otv.pojo.Message;
import com.evbedor.otv.pojo.config.Config;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheel;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelImage;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPayment;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelPlayStatus;
import com.evbedor.otv.pojo.fortunewheel.FortuneWheelProduct;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class FortuneWheelPresenter extends MvpBasePresenter<FortuneWheelView> {

    /**
     * The interactor has no instance fields, so this single instance serves every request.
     */
    private FortuneInteractor wheelInteractor;
    /**
     * Read for the play_error string in getIndex and callCharging, and passed to the interactor by
     * checkIsFeatureEnabled to build the config URL.
     */
    private Context context;

    public FortuneWheelPresenter(Context context) {
        this.context = context;
        wheelInteractor = new FortuneInteractor();
    }

    /**
     * Loads the wheel. With no view attached the method does nothing at all: no progress and no
     * request. The same precondition holds for every request method below.
     */
    public void getIndex(String url) {
        // The view is checked here, and each callback checks it again because it may detach
        // before the response arrives.
        if (getView() != null) {
            // Progress is shown before the request is queued. Success and error both hide it,
            // while onTokenExpired calls only refreshToken, here and in every other method.
            getView().showProgress();
            wheelInteractor.getIndex(url, new ApiCallback<Wheel>() {

                @Override
                public void onSuccess(Wheel response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    // Example: a 2xx body with allow false hides progress and shows the play_error
                    // text. setIndex runs only when allow is true.
                    if (response.getAllow()) {
                        getView().setIndex(response);
                    } else {
                        getView().showErrorDialog(context.getString(R.string.play_error));
                    }
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    // error is the text produced by FortuneInteractor: the parsed error message,
                    // the status code, or its fixed connection text.
                    getView().showErrorDialog(error);
                }

                @Override
                public void onTokenExpired() {
                    // Reached on a 401. The view is asked to refresh its token, and this request
                    // is not retried here.
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }

    }

    /**
     * Fetches the spin result. Unlike getIndex, any successful body goes to setResult with no flag
     * check.
     */
    public void getResult(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.getResult(url, new ApiCallback<ResultNew>() {
                @Override
                public void onSuccess(ResultNew response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setResult(response);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Claims a prize. A successful claim is shown through showCongratulationDialog rather than
     * through a setter.
     */
    public void claimPrize(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.claimPrize(url, new ApiCallback<ClaimResponse>() {
                @Override
                public void onSuccess(ClaimResponse response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showCongratulationDialog(response);
                }

                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Forwards the form values to the interactor in the same order, with empty strings sent as
     * given. The server's Message arrives in setBumperPrizeResponse.
     */
    public void postBumperPrizeData(String url, String contact, String address, String qatariId, String id) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.postBumperPrizeData(url,contact,address,qatariId,id, new ApiCallback<Message>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(Message message) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setBumperPrizeResponse(message);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Checks the product. Success goes to setProduct, with the usual error and 401 handling.
     */
    public void checkProduct(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.checkProduct(url, new ApiCallback<FortuneWheelProduct>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(FortuneWheelProduct product) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setProduct(product);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Success passes the FortuneWheel body to setHasPlayed.
     */
    public void checkHasPlayed(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.checkHasPlayed(url, new ApiCallback<FortuneWheel>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(FortuneWheel product) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setHasPlayed(product);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Starts the payment. A 2xx alone is not treated as success; the body's flag decides, as shown
     * below.
     */
    public void callCharging(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.callCharging(url, new ApiCallback<FortuneWheelPayment>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(FortuneWheelPayment paymentResponse) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    // Example: a 2xx body with success false shows the same play_error dialog that
                    // getIndex uses, and setCharging is not called. Only success true reaches
                    // setCharging.
                    if (paymentResponse.getSuccess())
                        getView().setCharging(paymentResponse);
                    else
                        getView().showErrorDialog(context.getString(R.string.play_error));
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Takes no URL. The interactor builds the config address from the stored context, and
     * setIsFeatureEnabled receives the Config body.
     */
    public void checkIsFeatureEnabled() {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.checkIsFeatureEnabled(context, new ApiCallback<Config>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(Config response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setIsFeatureEnabled(response);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Delegates to the interactor's requestFortunePlayStatus, whose name differs from this
     * method's.
     */
    public void checkFortunePlayStatus(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.requestFortunePlayStatus(url, new ApiCallback<FortuneWheelPlayStatus>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(FortuneWheelPlayStatus response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setFortunePlayStatus(response);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }

    /**
     * Success hands the FortuneWheelImage model to setImage with no flag check.
     */
    public void requestFortuneWheelImg(String url) {
        if (getView() != null) {
            getView().showProgress();
            wheelInteractor.requestFortuneWheelImg(url, new ApiCallback<FortuneWheelImage>() {
                @Override
                public void onError(String error) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().showErrorDialog(error);
                }

                @Override
                public void onSuccess(FortuneWheelImage response) {
                    if (getView() == null) return;
                    getView().hideProgress();
                    getView().setImage(response);
                }

                @Override
                public void onTokenExpired() {
                    if (getView() == null) return;
                    getView().refreshToken();
                }
            });
        }
    }
}
