/*
 * Pairs a view that receives a UserEntity and supplies an Rx lifecycle transformer with a
 * presenter exposing a no-argument user_get_data() trigger.
 */
package com.dratevo.car.main.tab5;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;

import io.reactivex.ObservableTransformer;

public interface MineContract {
    interface View extends BaseView {
        public void user_get_data(UserEntity data);
        <T> ObservableTransformer<T, T> bindLifecycle();
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_data();

    }
}
