/*
 * Callback taking title, info and type strings when OK is clicked.
 */
package com.evbedor.otv.fortunewheel.feature.shared.listner;

public interface BumperDialogListener {
    public void onOkClicked(String title,String info,String type);
}
