/*
 * Pairs the order-details screen's callbacks with its presenter's request method.
 */
package com.dratevo.car.main.tab5.order.details;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.OrderDetailsEntity;

import io.reactivex.ObservableTransformer;

/**
 * 订单详情契约类
 */
public interface OrderDetailsContract {

  interface View extends BaseView {

    /**
     * Receives the parsed order, or null when the request fails or the response code is not "0".
     */
    void order_get_order_data(OrderDetailsEntity order);

    <T> ObservableTransformer<T, T> bindLifecycle();
  }

  abstract class Presenter extends BasePresenter<View> {

    /**
     * Starts loading the order with this id; the result arrives through View.order_get_order_data.
     */
    public abstract void order_get_order_data(String order_id);
  }
}
