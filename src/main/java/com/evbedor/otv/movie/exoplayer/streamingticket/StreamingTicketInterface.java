/*
 * Declares the contracts for creating a stream ticket. A presenter starts the request and an
 * interactor performs it, reporting through a listener that the presenter relays to a view. The
 * outer interface is also the Retrofit service: a POST carrying session, date and signature
 * headers with a caller-built body.
 */
package com.evbedor.otv.movie.exoplayer.streamingticket;

import com.evbedor.otv.pojo.exoplayerdrm.streamticket.StreamTicket;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface StreamingTicketInterface {
    public interface createStreamTicketListener{
        void onTokenExpired();
        void takeCreateStreamTicketDetail(StreamTicket drmLicense);
        void onError(String error);
    }

    public interface createStreamTicketPresenter{
        void getCreateStreamTicketDetail(String base_url);
    }


    public interface createStreamTicketView{
        void setCreateStreamTicketDetail(StreamTicket drmLicense);
        void recallToken();
        void showProgress();
        void hideProgress();
        void onError(String error);
    }

    public interface createStreamTicketInteractor{
        void askCreateStreamTicketDetail(String base_url);
    }


    /**
     * The body arrives as a String already serialised by the caller; how it is written on the wire
     * depends on the converters the Retrofit client registers.
     */
    @Headers({"Content-Type: application/json"})
    @POST("player/drm/ticket")
    Call<StreamTicket> postCreateStreamTicket(@Header("XSSESSION") String session, @Header("X-Dpp-Date") String date, @Header("X-Dpp-SignedHeaders") String SignatureHeaders, @Body String body);
}
