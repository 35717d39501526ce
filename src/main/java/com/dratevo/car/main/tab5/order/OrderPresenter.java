/*
 * Fetches one page of auction orders for a given status through OrderModel and turns the server
 * reply into calls on the view. A reply whose code is "0" is parsed into a BaseListEntity of
 * OrderEntity and passed to the view's list callback. Any other code, or a JSON syntax failure, is
 * reported as error type 2, and every other failure as error type 1.
 */
package com.dratevo.car.main.tab5.order;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.OrderEntity;

public class OrderPresenter extends OrderContract.Presenter {
    private OrderModel model = new OrderModel();
    private Context context;

    public OrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void order_get_order_list(String auction_order_status, String page, String page_size) {
        model.order_get_order_list(context, auction_order_status, page, page_size, mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // The view may have detached before the reply arrives, so nothing is
                        // touched when it is gone.
                        if (mView != null) {
                            // 解析参数
                            if (TextUtils.equals(getCode(s), "0")) {
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // which a plain class literal would lose to erasure.
                                BaseListEntity baseListEntity = getObject(s, new TypeToken<BaseListEntity<OrderEntity>>() {
                                }.getType());
                                mView.order_get_order_list(baseListEntity);
                            } else {
                                mView.getError(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A JSON syntax failure is treated like a bad reply code (2); network
                            // and other failures use 1.
                            if (e instanceof JsonSyntaxException) {
                                mView.getError(2);
                            } else {
                                mView.getError(1);
                            }
                        }
                    }
                });
    }
}
