// Stand-in for Mosby 3 MVP's MvpPresenter (com.hannesdorfmann.mosby3:mvp; its served build needs the old support library).
package com.hannesdorfmann.mosby3.mvp;

/** A presenter that a view attaches itself to while it is alive. */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
