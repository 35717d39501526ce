/*
 * An RxJava observer that passes each item and any error on to an ObserverResponseListener. It can
 * also show a progress dialog through a ProgressDialogHandler while the request runs. onSubscribe
 * stores the Disposable and posts a show message. onError and onComplete post a dismiss message
 * and drop the handler, and onError also picks a short toast by exception type. The handler calls
 * back into onCancelProgress, which disposes the stored subscription.
 */
package com.dratevo.car.base;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.dratevo.car.utils.LogUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {
    /**
     * Stored by onSubscribe and read by onCancelProgress, so cancelling relies on onSubscribe
     * having run first.
     */
    private Disposable disposable;
    /**
     * Null when the constructor got isShow false. It is set back to null after the first dismiss,
     * which turns later show and dismiss calls into no-ops.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    private ObserverResponseListener listener;
    private static final String TAG = "ProgressObserver____ ";

    public ProgressObserver(Context context, ObserverResponseListener subscriberOnNextListener, boolean isShow, boolean cancel, String msg) {
        this.listener = subscriberOnNextListener;
        if (isShow) {
            // Passing this as the cancel listener is what lets the dialog route a user cancel back
            // into onCancelProgress.
            mProgressDialogHandler = new ProgressDialogHandler(context, this, cancel, msg);
        }
    }


    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        LogUtils.e(TAG, "onSubscribe: ");
        //显示加载框
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // Items go straight to the listener, and the dialog stays up until onComplete or onError.
        listener.onNext(t);
    }


    @Override
    public void onError(Throwable e) {
        //隐藏加载框
        dismissProgressDialog();
        LogUtils.e(TAG, "onError: " + e);
        // The listener hears about the error before any toast is picked, and every error type ends
        // in exactly one toast.
        listener.onError(e);
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("请求超时");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接失败");
        } else if (e instanceof HttpException) {
            // HttpException and the final fallback show the same text.
            ToastUtil.showShortToast("请求失败");
        } else if (e instanceof JsonSyntaxException) {
            ToastUtil.showShortToast("json解析错误");
        } else {
            ToastUtil.showShortToast("请求失败");
        }
    }

    @Override
    public void onComplete() {
        //隐藏加载框
        dismissProgressDialog();
        LogUtils.e(TAG, "onComplete: ");
    }

    /**
     * 取消加载框取消网络请求
     */
    @Override
    public void onCancelProgress() {
        LogUtils.e(TAG, "requestCancel: ");
        // Skips dispose if the stream has already ended or been disposed, and the dialog itself is
        // not dismissed here.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
