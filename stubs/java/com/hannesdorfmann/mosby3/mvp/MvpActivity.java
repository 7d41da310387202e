// Stand-in for Mosby 3 MVP's MvpActivity (com.hannesdorfmann.mosby3:mvp; its served build extends the old support
// library's AppCompatActivity, this one the androidx one).
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Creates its presenter and attaches itself as the view in onCreate; detaches it in onDestroy. */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements MvpView {
    protected P presenter;

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
