/*
 * Connects the launcher view to ErosLauncherContentModel. It creates the model with itself as the
 * listener, starts a fetch and turns progress on. Received contents are pushed to the view before
 * progress is hidden, and token expiry becomes a recallToken request to the view.
 */
package com.evbedor.otv.movie.eros.launcher;

import android.content.Context;

import com.evbedor.otv.pojo.eros.ErosLauncherContents;

public class ErosLauncherContentPresenterImpl implements
        ErosLauncherContentInterface.erosLauncherContentPresenter,ErosLauncherContentInterface.erosLauncherContentListener{

    private ErosLauncherContentInterface.erosLauncherContentView erosLauncherContentView;
    private ErosLauncherContentInterface.erosLauncherContentInteractor erosLauncherContentInteractor;
    private Context context;

    public ErosLauncherContentPresenterImpl(ErosLauncherContentInterface.erosLauncherContentView erosLauncherContentView,
                                            Context context){
        this.erosLauncherContentView = erosLauncherContentView;
        this.context =context;
        this.erosLauncherContentInteractor = new ErosLauncherContentModel(this, context);
    }

    @Override
    public void getProviderContent(String url) {
        // askContent only queues the request, so the progress indicator is shown right away
        // instead of after the reply.
        erosLauncherContentInteractor.askContent(url);
        erosLauncherContentView.showProgress();
    }

    @Override
    public void takeProviderContent(ErosLauncherContents contents) {
        erosLauncherContentView.setErosLauncherContents(contents);
        erosLauncherContentView.hideProgress();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onTokenExpired() {
        erosLauncherContentView.recallToken();
    }
}
