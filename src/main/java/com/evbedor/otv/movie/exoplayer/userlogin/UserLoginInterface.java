/*
 * Declares the signed Retrofit login call and the four callback contracts for the login flow. The
 * presenter implements userLoginPresenter and userLoginListener, the model implements
 * userLoginInteractor and reports back through the listener, and the screen implements
 * userLoginView.
 */
package com.evbedor.otv.movie.exoplayer.userlogin;

import com.evbedor.otv.pojo.exoplayerdrm.userlogin.UserLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserLoginInterface {


    /**
     * The date header must carry the same timestamp that went into the signature header, and the
     * body string must be the exact text that was signed.
     */
    @Headers({"Content-Type: application/json"})
    @POST("accounts/login")
    Call<UserLogin> postUserLogin(@Header("X-Dpp-Date") String date,
                                  @Header("X-Dpp-SignedHeaders") String signatureSha,
                                  @Body String jsonObject);

    interface userLoginListener {
        void takeLoginDetail(UserLogin userLogin);
        void onError(String errorMessage);
        void onTokenExpired();
    }

    interface userLoginInteractor {
        void askLoginDetail(String videoId);
    }

    interface userLoginView{
        void setLoginDetail(UserLogin userLogin);
        void showProgress();
        void hideProgress();
        void onError(String errorMessage);
        void recallToken();
    }

    interface userLoginPresenter {
        void getLoginDetail(String videoId);
    }
}
