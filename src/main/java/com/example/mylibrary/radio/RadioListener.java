package com.example.mylibrary.radio;

/**
 * Receives the radio player's state changes from {@link RadioManager}. Callbacks arrive on the
 * main thread.
 */
public interface RadioListener {

    void onRadioLoading();

    void onRadioConnected();

    void onRadioStarted();

    void onRadioStopped();

    void onMetaDataReceived(String key, String value);

    void onError();
}
