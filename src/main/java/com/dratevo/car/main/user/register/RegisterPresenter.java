package com.dratevo.car.main.user.register;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.utils.ToastUtil;

/**
 * Sends the registration and hands the new user to the view on code "0"; any other reply is
 * toasted.
 */
public class RegisterPresenter extends RegisterContract.Presenter {
    private Context context;
    private RegisterModel model = new RegisterModel();

    public RegisterPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void login_register(String phone, String code, String pass, String province_name, String city_name) {
        // mView.bindLifecycle() is read when the call starts, so a view must be attached then.
        model.login_register(context, phone, code, pass, province_name, city_name, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null && TextUtils.equals(getCode(response), "0")) {
                    UserEntity user = new Gson().fromJson(getData(response), UserEntity.class);
                    mView.login_register(user);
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
