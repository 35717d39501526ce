package com.dratevo.car.base;

/**
 * Receives the raw reply of one request, or the error that ended it.
 */
public interface ObserverResponseListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
