/*
 * Connects a DRM license view to the model. It creates the model with itself as the listener,
 * starts requests on the view's behalf, and turns each listener callback into the matching view
 * call. Errors go to the view's onError and an expired token to recallToken. Only a delivered
 * license hides the progress indicator.
 */
package com.evbedor.otv.movie.exoplayer.drmlicese;

import android.content.Context;

import com.evbedor.otv.pojo.exoplayerdrm.drmlicense.DRMLicense;

public class DRMLicensePresenterImpl implements DRMLicenseInterface.DRMLicensePresenter, DRMLicenseInterface.DRMLicenseListener {

    private DRMLicenseInterface.DRMLicenseView drmLicenseView;
    private DRMLicenseInterface.DRMLicenseInteractor drmLicenseInteractor;
    private Context context;

    public DRMLicensePresenterImpl(DRMLicenseInterface.DRMLicenseView drmLicenseView, Context context, String payload, String ticket){
        this.drmLicenseView = drmLicenseView;
        this.context = context;
        // Payload and ticket pass straight to the model, which keeps them for every later request.
        this.drmLicenseInteractor = new DRMLicenseModel(this, context, payload, ticket);
    }
    @Override
    public void getDRMLicenseDetail(String baseUrl)
    {
        // The request is started before showProgress is called; its result comes back through the
        // asynchronous callback.
        drmLicenseInteractor.askDRMLicenseDetail(baseUrl);
        drmLicenseView.showProgress();
    }

    @Override
    public void onError(String error) {
        drmLicenseView.onError(error);
    }

    @Override
    public void onTokenExpired() {
        drmLicenseView.recallToken();
    }

    @Override
    public void takeDRMLicenseDetail(DRMLicense drmLicense) {
        // The view receives the license before progress is hidden.
        drmLicenseView.setDRMLicenseDetail(drmLicense);
        drmLicenseView.hideProgress();
    }
}
