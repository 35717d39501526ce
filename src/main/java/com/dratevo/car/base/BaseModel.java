package com.dratevo.car.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its reply to the listener on the main thread, with
 * the screen's lifecycle transformer and an optional progress dialog.
 */
public class BaseModel<T> {

    @SuppressWarnings("unchecked")
    public void subscribe(Context context, final Observable observable, ObserverResponseListener<T> listener,
                          ObservableTransformer<T, T> transformer, boolean isDialog, boolean cancel, String msg) {
        Observable<T> o = observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            o = o.compose(transformer);
        }
        o.subscribe(new ProgressObserver<T>(context, listener, isDialog, cancel, msg));
    }
}
