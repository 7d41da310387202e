/*
 * Declares the JSON POST that registers a device for an account, with the session, the request
 * date and a signature sent as headers. It also declares the interactor, presenter, view and
 * listener roles used around that call. The listener's takeRegistrationDetail carries no data; it
 * only signals that registration finished.
 */
package com.evbedor.otv.movie.exoplayer.deviceregistration;

import com.evbedor.otv.pojo.exoplayerdrm.deviceregistration.DeviceRegistration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceRegistrationInterface {

    @Headers("Content-Type: application/json")
    @POST("accounts/devices")
    Call<DeviceRegistration> postDeviceRegistration(@Header("XSSESSION") String xssession,
                                  @Header("X-Dpp-Date") String xdate,
                                  @Header("X-Dpp-SignedHeaders") String xdppsignedheaders, @Body String payload);

    interface deviceRegistrationInteractor{
        void askRegistrationDetail(String serverName);
    }

    interface deviceRegistrationPresenter{
        void getRegistrationDetail(String serverName);
    }

    interface deviceRegistrationView{
        void showProgress();

        void hideProgress();

        void setRegistrationDetail();

        void onError(String errorType);

        void recallToken();
    }

    interface deviceRegistrationListener{
        void takeRegistrationDetail();

        void onError(String errorType);

        void onTokenExpired();
    }

}
