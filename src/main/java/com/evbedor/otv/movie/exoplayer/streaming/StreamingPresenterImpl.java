/*
 * Connects a streaming view to the model. It builds the model with itself as the listener, starts
 * each fetch for the view, and turns listener callbacks into view calls: stream details, token
 * recall or an error message. Only delivered details hide the progress indicator.
 */
package com.evbedor.otv.movie.exoplayer.streaming;

import android.content.Context;

import com.evbedor.otv.pojo.exoplayerdrm.Altvideo;

public class StreamingPresenterImpl implements StreamingInterface.fetchStreamingPresenter, StreamingInterface.fetchStreamingListener {

    private StreamingInterface.fetchingStreamingView fetchingStreamingView;
    private StreamingInterface.fetchStreamingInteractor fetchStreamingInteractor;
    private Context context;

    public StreamingPresenterImpl(StreamingInterface.fetchingStreamingView fetchingStreamingView, Context context){
        this.fetchingStreamingView = fetchingStreamingView;
        this.context = context;
        // The model keeps this presenter as its listener, so responses return through the methods
        // below.
        this.fetchStreamingInteractor = new StreamingModel(this, context);
    }
    @Override
    public void getStreamingDetail(String baseUrl)
    {
        // The fetch is enqueued first, and its outcome arrives asynchronously after showProgress
        // has been called.
        fetchStreamingInteractor.askStreamingDetail(baseUrl);
        fetchingStreamingView.showProgress();
    }

    @Override
    public void onError(String error) {
        fetchingStreamingView.onError(error);
    }

    @Override
    public void onTokenExpired() {
        fetchingStreamingView.recallToken();
    }

    @Override
    public void takeStremingDetail(Altvideo altvideo) {
        // Details are set before progress is hidden.
        fetchingStreamingView.setStreamingDetail(altvideo);
        fetchingStreamingView.hideProgress();
    }
}
