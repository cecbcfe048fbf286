/*
 * Receives a typed result, or the failure's code and message.
 */
package com.adjust.lib.request;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(String code, String message);
}
