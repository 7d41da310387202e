/*
 * Callback that reports a load's start, then its result or an error message.
 */
package com.evbedor.otv.common;

public interface LoadCallback<T> {
    void onStart();

    void onSuccess(T t);

    void onError(String error);
}
