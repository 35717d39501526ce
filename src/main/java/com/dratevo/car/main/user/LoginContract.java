/*
 * Pairs the login view and presenter contracts: the presenter takes a phone with either an SMS
 * code or a password, and sends the resulting UserEntity back through the view method of the same
 * name, which also supplies bindLifecycle.
 */
package com.dratevo.car.main.user;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface LoginContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void login_login(UserEntity user);

        void login_login_password(UserEntity user);

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void login_login(String phone, String code);

        public abstract void login_login_password(String phone, String password);

    }

}
