package com.dratevo.car.utils.post;

/**
 * Result of a PostUrlUtils request: onSuccess() or onSuccess(String) on code "0", onError()
 * otherwise.
 */
public interface PostUrlCallBack {
    void onSuccess();

    void onSuccess(String s);

    void onError();
}
