/*
 * Connects the device registration view to DeviceRegistrationModel, which it creates with the
 * session and account id. It starts registration, shows progress, and forwards each model callback
 * to the matching view method.
 */
package com.evbedor.otv.movie.exoplayer.deviceregistration;

import android.content.Context;

public class DeviceRegistrationPresenterImpl implements DeviceRegistrationInterface.deviceRegistrationPresenter,
        DeviceRegistrationInterface.deviceRegistrationListener{

    private DeviceRegistrationInterface.deviceRegistrationView deviceRegistrationView;
    private DeviceRegistrationInterface.deviceRegistrationInteractor deviceRegistrationInteractor;
    private Context context;

    public DeviceRegistrationPresenterImpl(DeviceRegistrationInterface.deviceRegistrationView deviceRegistrationView , Context context, String session, String accountId){
        this.deviceRegistrationView = deviceRegistrationView;
        this.context = context;
        // The presenter passes itself as the model's listener, so the model's results come back to
        // this instance.
        this.deviceRegistrationInteractor = new DeviceRegistrationModel(this,context,session,accountId);
    }
    @Override
    public void getRegistrationDetail(String serverName) {
        deviceRegistrationInteractor.askRegistrationDetail(serverName);
        // serverName is handed to the model unchanged. Progress is shown right after the
        // asynchronous request has been enqueued.
        deviceRegistrationView.showProgress();
    }

    @Override
    public void takeRegistrationDetail() {
        deviceRegistrationView.setRegistrationDetail();
        // The view is told that registration is done before progress is hidden. Errors and token
        // expiry reach the view without a call to hideProgress.
        deviceRegistrationView.hideProgress();
    }

    @Override
    public void onError(String errorType) {
        deviceRegistrationView.onError(errorType);
    }

    @Override
    public void onTokenExpired() {
        deviceRegistrationView.recallToken();
    }


}
