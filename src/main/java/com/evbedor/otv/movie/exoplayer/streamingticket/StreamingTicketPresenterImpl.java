/*
 * Connects a stream-ticket view to the model. It creates the model with itself as the listener and
 * the web id to request. It starts each request for the view and relays the model's callbacks: a
 * ticket to setCreateStreamTicketDetail, a 401 to recallToken, other failures to onError. Only a
 * delivered ticket hides the progress indicator.
 */
package com.evbedor.otv.movie.exoplayer.streamingticket;

import android.content.Context;

import com.evbedor.otv.pojo.exoplayerdrm.streamticket.StreamTicket;

public class StreamingTicketPresenterImpl implements StreamingTicketInterface.createStreamTicketPresenter, StreamingTicketInterface.createStreamTicketListener {

    private StreamingTicketInterface.createStreamTicketView streamTicketView;
    private StreamingTicketInterface.createStreamTicketInteractor streamTicketInteractor;
    private Context context;

    public StreamingTicketPresenterImpl(StreamingTicketInterface.createStreamTicketView streamTicketView, Context context, String webId){
        this.streamTicketView = streamTicketView;
        this.context = context;
        // The web id goes only to the model, which sends it in every request body.
        this.streamTicketInteractor = new StreamingTicketModel(this, context, webId);
    }
    @Override
    public void getCreateStreamTicketDetail(String baseUrl)
    {
        // The request is enqueued first, and its result returns asynchronously through the
        // listener methods below.
        streamTicketInteractor.askCreateStreamTicketDetail(baseUrl);
        streamTicketView.showProgress();
    }

    @Override
    public void onError(String error) {
        streamTicketView.onError(error);
    }

    @Override
    public void onTokenExpired() {
        streamTicketView.recallToken();
    }

    @Override
    public void takeCreateStreamTicketDetail(StreamTicket streamTicket) {
        // The view gets the ticket before progress is hidden.
        streamTicketView.setCreateStreamTicketDetail(streamTicket);
        streamTicketView.hideProgress();
    }
}
