/*
 * Connects the recovery screen to FindPassModel. It forwards the three inputs along with the
 * view's lifecycle transformer, then reads the raw String reply. A reply whose code is "0" counts
 * as success and calls the view back; any other reply shows its message as a toast.
 */
package com.dratevo.car.main.user.findPass;

import android.content.Context;
import android.text.TextUtils;

import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.utils.ToastUtil;

public class FindPassPresenter extends FindPassContract.Presenter {

    private Context context;

    public FindPassPresenter(Context context) {
        this.context = context;
    }

    /**
     * One model instance is created per presenter and reused for every request.
     */
    private FindPassModel model = new FindPassModel();

    @Override
    public void login_forgot_password(String phone, String code, String pass) {
        model.login_forgot_password(context, phone, code, pass, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                // Success needs both an attached view and a code of "0"; in every other case the
                // reply's message is shown as a toast.
                if (mView != null && TextUtils.equals(getCode(data), "0")) {
                    mView.login_forgot_password();
                } else {
                    ToastUtil.showShortToast(getMessage(data));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

        });
    }
}
