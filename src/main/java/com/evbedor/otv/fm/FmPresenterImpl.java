/*
 * Connects an FM view with an FmModel that this presenter creates and listens to. getFm forwards
 * the request to the model and shows progress, and the model reports back through takeFm, onError
 * or onTokenExpired. Each callback checks fmView first, so after onDestroyView clears it, late
 * results are dropped.
 */
package com.evbedor.otv.fm;

import android.content.Context;

import com.evbedor.otv.pojo.Fm;

import java.util.List;

public class FmPresenterImpl implements FmApiInterface.FmPresenter, FmApiInterface.FmListener {

    private FmApiInterface.FmView fmView;
    private FmApiInterface.FmListInteractor fmListInteractor;

    FmPresenterImpl(FmApiInterface.FmView fmView, Context context) {
        this.fmView = fmView;
        fmListInteractor = new FmModel(this, context);

    }

    @Override
    public void getFm(String displayCount) {
        if (fmView != null) {
            fmListInteractor.askFm(displayCount);
            fmView.showProgress();
        }
    }

    public void onDestroyView() {
        fmView = null;
    }

    @Override
    public void onError(String message) {
        if (fmView != null) {
            fmView.onError(message);
        }
    }

    @Override
    public void onTokenExpired() {
        if (fmView != null) {
            fmView.recallToken();
        }
    }

    @Override
    public void takeFm(List<Fm> freeChannel) {
        if (fmView != null) {
            fmView.hideProgress();
            fmView.setFm(freeChannel);
        }
    }
}
