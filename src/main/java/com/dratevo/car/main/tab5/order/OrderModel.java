/*
 * Builds the order-list request for one page: status, keyword, page number, a fixed page size of
 * 20 and the current user id. The same values go both into the name-value list passed to
 * Api.getUrl and as separate arguments to the service call. BaseModel.subscribe then runs the
 * request with the caller's lifecycle transformer and delivers the outcome to the listener.
 */
package com.dratevo.car.main.tab5.order;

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

public class OrderModel<T> extends BaseModel{
    //获取订单列表
    public void order_get_order_list(Context context, String status, String keyword, String pageNo,
                                     ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("status", status));
        nameValuePairs.add(new BasicNameValuePair("keyword", keyword));
        nameValuePairs.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is always 20 and must match the "20" argument passed to the service below.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().order_get_order_list(Api.getUrl(Api.WsMethod.order_get_order_list, nameValuePairs), status, keyword, pageNo, "20", App.getAppUserId()), listener, transformer, false, false, "");
    }
}
