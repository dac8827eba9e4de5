/*
 * The loaders call onStart first, then onSuccess or onFailure. onFailure's argument may be an
 * empty response or null.
 */
package com.galvovex.zhangshanglh.digital.api;

public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T response);

    void onFailure(T response);
}
