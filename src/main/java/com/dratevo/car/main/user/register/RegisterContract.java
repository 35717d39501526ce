/*
 * Links the registration view and presenter. The presenter takes the credentials plus a home
 * province and city. The view receives the registered UserEntity, and bindLifecycle supplies the
 * transformer the request is composed with.
 */
package com.dratevo.car.main.user.register;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface RegisterContract {

    interface View extends BaseView {

        /**
         * The view does nothing when userEntity is null, so a failed registration has to be
         * reported elsewhere.
         */
        void login_register(UserEntity userEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }


    abstract class Presenter extends BasePresenter<View> {
        /**
         * Province and city are sent with the credentials and may be empty strings when the
         * home-city lookup has not filled them in.
         */
        public abstract void login_register(String phone, String code, String pass, String province_name, String city_name);
    }

}
