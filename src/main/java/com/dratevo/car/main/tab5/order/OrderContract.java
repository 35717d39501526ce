/*
 * Pairs the order-list presenter, which requests one page of orders by status, keyword and page
 * number, with the view that receives the page and supplies a lifecycle-bound transformer.
 */
package com.dratevo.car.main.tab5.order;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface OrderContract {

    /**
     * Presenter
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void order_get_order_list(String status, String keyword, String pageNo);
    }

    /**
     * View
     */
    interface View extends BaseView {

        void order_get_order_list(BaseListEntity baseListEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
