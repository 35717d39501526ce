/*
 * Loads an order's details through OrderDetailsModel and reports them to the attached view. On
 * success, Gson parses the response's data part into an OrderDetailsEntity; every other outcome
 * sends null to the view.
 */
package com.dratevo.car.main.tab5.order.details;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.OrderDetailsEntity;
import com.dratevo.car.utils.ToastUtil;

/**
 * 订单详情数据管理类
 */
public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {

  private Context context;
  private OrderDetailsModel model = new OrderDetailsModel<>();

  public OrderDetailsPresenter(Context mContents) {
    context = mContents;
  }

  @Override
  public void order_get_order_data(String order_id) {
    // mView is used with no null check, so this may only be called while a view is
    // attached.
    model.order_get_order_data(context, order_id,
            mView.bindLifecycle(), new ObserverResponseListener<String>() {
              @Override
              public void onNext(String responseString) {
                // Success needs both an attached view and code "0"; a missing code compares as
                // unequal and falls to the failure branch.
                if (null != mView && TextUtils.equals(getCode(responseString), "0")) {
                  OrderDetailsEntity dataEntity = new Gson()
                          .fromJson(getData(responseString),
                                  OrderDetailsEntity.class);
                  mView.order_get_order_data(dataEntity);
                } else {
                  if (null != mView) {
                    mView.order_get_order_data(null);
                  }
                  // The toast shows whenever this branch runs, including when the code was "0" but
                  // the view had already detached.
                  ToastUtil.showShortToast(getMessage(responseString));
                }
              }

              @Override
              public void onError(Throwable t) {
                // Errors send null to the view but show no toast, unlike a code other than "0".
                if (null != mView) {
                  mView.order_get_order_data(null);
                }
              }
            });
  }
}
