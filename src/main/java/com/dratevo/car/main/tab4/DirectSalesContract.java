/*
 * Defines the two sides of the direct-sales group list exchange. The presenter's single request
 * method answers through the view's callback, and the view supplies the lifecycle transformer that
 * the request is bound to.
 */
package com.dratevo.car.main.tab4;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.DirectSalesEntity;

import io.reactivex.ObservableTransformer;

/**
 * 车源拍卖 MVP协议类
 */

public interface DirectSalesContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 查询直营专场分组列表 结果返回
         *
         * @param response 返回的业务数据
         */
        void auction_get_self_institution_list(BaseListEntity<DirectSalesEntity> response);

    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * 查询直营专场分组列表
         */
        public abstract void auction_get_self_institution_list();

    }

}
