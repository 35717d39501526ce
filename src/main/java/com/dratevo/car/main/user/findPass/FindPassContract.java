/*
 * Links the recovery view and presenter. The presenter takes phone, code and new password, and
 * calls the view's login_forgot_password() on success. bindLifecycle supplies the transformer the
 * request is composed with.
 */
package com.dratevo.car.main.user.findPass;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface FindPassContract {

    interface View extends BaseView {
        void login_forgot_password();

        <T> ObservableTransformer<T, T> bindLifecycle();
    }


    abstract class Presenter extends BasePresenter<View> {
        public abstract void login_forgot_password(String phone, String code, String pass);
    }
}
