/*
 * No-argument callback whose implementers react when OK is clicked.
 */
package com.evbedor.otv.fortunewheel.feature.shared.listner;

public interface DialogListner {
    public void onOkClicked();
}
