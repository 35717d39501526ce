/*
 * Runs the login requests for the login view and turns the replies into view callbacks. Each
 * method gives the model the view's lifecycle transformer and a listener. When a reply's code is
 * "0", its data part is parsed with Gson into a UserEntity and passed to the view method of the
 * same name. Any other reply has its message shown as a toast.
 */
package com.dratevo.car.main.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.utils.ToastUtil;

public class LoginPresenter extends LoginContract.Presenter {
    private Context context;
    private LoginModel model = new LoginModel();

    public LoginPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void login_login(String phone, String code) {
        // mView is used here without a null check, so a view must be attached before this is
        // called; the later check only guards the reply.
        model.login_login(context, phone, code, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // A reply with code "0" arriving after mView is gone takes the else branch and
                // shows the reply's message.
                if (mView != null && TextUtils.equals(getCode(response), "0")) {
                    Gson gson = new Gson();
                    // Gson fills UserEntity from the data section, and fields missing there keep
                    // their default values.
                    UserEntity user = gson.fromJson(getData(response), UserEntity.class);
                    mView.login_login(user);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    public void login_login_password(String phone, String password) {
        // Same flow as login_login, but the result goes to the view's password callback.
        model.login_login_password(context, phone, password, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && TextUtils.equals(getCode(response), "0")) {
                    Gson gson = new Gson();
                    UserEntity user = gson.fromJson(getData(response), UserEntity.class);
                    mView.login_login_password(user);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
