/*
 * Declares the contracts for fetching a DRM license. A presenter starts the request and an
 * interactor performs it. The interactor reports back through a listener, which the presenter
 * relays to a view. The outer interface is also the Retrofit service, whose single POST carries
 * the session, date and signature headers along with a JSON body.
 */
package com.evbedor.otv.movie.exoplayer.drmlicese;

import com.evbedor.otv.pojo.exoplayerdrm.drmlicense.DRMLicense;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DRMLicenseInterface {
    public interface DRMLicenseListener{
        void onTokenExpired();
        void takeDRMLicenseDetail(DRMLicense drmLicense);
        void onError(String error);
    }

    public interface DRMLicensePresenter{
        void getDRMLicenseDetail(String base_url);
    }


    public interface DRMLicenseView{
        void setDRMLicenseDetail(DRMLicense drmLicense);
        void recallToken();
        void showProgress();
        void hideProgress();
        void onError(String error);
    }

    public interface DRMLicenseInteractor{
        void askDRMLicenseDetail(String base_url);
    }


    /**
     * All three header values come from the caller; nothing here computes them.
     */
    @Headers({"Content-Type: application/json"})
    @POST("player/drm/widevine-modular")
    Call<DRMLicense> postDRMLicense(@Header("XSSESSION") String session, @Header("X-Dpp-Date") String date, @Header("X-Dpp-SignedHeaders") String SignatureHeaders, @Body JsonObject body);
}
