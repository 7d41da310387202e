// Stand-in for Mosby 3 MVP's MvpBasePresenter (com.hannesdorfmann.mosby3:mvp; its served build needs the old support library).
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;

/** Holds its view weakly; getView() is null before attachView and after detachView. */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
