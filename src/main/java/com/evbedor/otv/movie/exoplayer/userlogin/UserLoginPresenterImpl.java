/*
 * Presenter that passes login requests from the view to UserLoginModel and relays the model's
 * callbacks back to the view.
 */
package com.evbedor.otv.movie.exoplayer.userlogin;

import android.content.Context;

import com.evbedor.otv.pojo.exoplayerdrm.userlogin.UserLogin;

public class UserLoginPresenterImpl implements UserLoginInterface.userLoginPresenter,
        UserLoginInterface.userLoginListener {

    private UserLoginInterface.userLoginView userLoginView;
    private UserLoginInterface.userLoginInteractor userLoginInteractor;
    private Context context;

    public UserLoginPresenterImpl(UserLoginInterface.userLoginView view,Context ctx) {
        this.userLoginView = view;
        this.context = ctx;
        // The model gets this presenter as its listener, so its callbacks arrive in the methods
        // below.
        userLoginInteractor = new UserLoginModel(this,context);
    }

    @Override
    public void getLoginDetail(String videoId) {
        userLoginInteractor.askLoginDetail(videoId);
        // The request is only queued, so progress is shown before any callback can arrive.
        userLoginView.showProgress();
    }

    @Override
    public void takeLoginDetail(UserLogin userLogin) {
        userLoginView.setLoginDetail(userLogin);
        // hideProgress is called only on this success path; onError and onTokenExpired forward
        // without calling it.
        userLoginView.hideProgress();
    }

    @Override
    public void onError(String errorMessage) {
        userLoginView.onError(errorMessage);
    }

    @Override
    public void onTokenExpired() {
        userLoginView.recallToken();
    }
}
