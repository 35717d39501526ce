/*
 * Sends the order-details request through the shared API service and passes the response to the
 * given listener through BaseModel's subscribe.
 */
package com.dratevo.car.main.tab5.order.details;

import android.content.Context;

import com.dratevo.car.App;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 订单详情数据
 */
public class OrderDetailsModel<T> extends BaseModel {

  public void order_get_order_data(Context context, String order_id,
      ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    // These pairs are only used to build the request URL through Api.getUrl. order_id and the app
    // user id are also passed as separate arguments, so both copies must change together.
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("order_id", order_id));
    params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
    subscribe(context, Api.getApiService()
            .order_get_order_data(Api.getUrl(Api.WsMethod.order_get_order_data, params), order_id,
                    App.getAppUserId())
            , listener, transformer, true, false, "");

  }
}
