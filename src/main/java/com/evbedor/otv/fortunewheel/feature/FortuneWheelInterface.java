/*
 * Callbacks for the fortune wheel dialog's pay and watch-ad choices.
 */
package com.evbedor.otv.fortunewheel.feature;

public interface FortuneWheelInterface {
    void onPayBtnClicked(Integer productId);

    void onViewAdsBtnClicked();
}
