/*
 * Pairs the coupon list screen with its presenter. The view receives results and errors and lends
 * a lifecycle transformer, while the presenter requests one page for a status.
 */
package com.dratevo.car.main.tab5.coupon;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 回调接口
 */
public interface CouponContract {

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        void coupon_get_list(BaseListEntity data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void coupon_get_list(String status, String pageNo);
    }
}
