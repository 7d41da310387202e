/*
 * Declares what the fortune wheel screen must offer a Mosby MVP presenter. One group of calls
 * hands it each model the presenter has loaded, such as play status, a spin result or a payment
 * charge. The rest show a claim or error dialog, toggle progress or ask for a token refresh.
 */
package com.evbedor.otv.fortunewheel.feature.wheel;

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

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Package-private, so only types in the wheel package can see it. Extending MvpView is what lets a
 * Mosby presenter attach to it.
 */
interface FortuneWheelView extends MvpView {

    void setFortunePlayStatus(FortuneWheelPlayStatus fortunePlayStatus);

    void setProduct(FortuneWheelProduct product);

    void setImage(FortuneWheelImage image);

    void setResult(ResultNew result);

    void setHasPlayed(FortuneWheel fortuneWheel);

    void setIndex(Wheel wheel);

    void setIsFeatureEnabled(Config config);

    void setBumperPrizeResponse(Message message);

    void setCharging(FortuneWheelPayment payment);

    void showCongratulationDialog(ClaimResponse claimResponse);

    void showErrorDialog(String errorMessage);

    void showProgress();

    void hideProgress();

    void refreshToken();
}
