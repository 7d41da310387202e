/*
 * Callback for an API call, reporting a result, an error message or token expiry.
 */
package com.evbedor.otv.common;

public interface ApiCallback<T> {
    void onSuccess(T respose);

    void onError(String error);

    void onTokenExpired();
}
