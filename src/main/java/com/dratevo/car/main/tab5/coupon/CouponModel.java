/*
 * Requests one page of coupons for a status from the coupon_get_list endpoint and hands the
 * response to a listener through the base subscribe.
 */
package com.dratevo.car.main.tab5.coupon;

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
 * 模型层
 */
public class CouponModel<T> extends BaseModel {

    public void coupon_get_list(Context context, String status, String pageNo,
                                ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The same five values go both into this list, passed to Api.getUrl, and into the service
        // call as separate arguments in the same order. Page size is fixed at 20, so each pageNo
        // step covers 20 more rows.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("coupon_type", ""));
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().coupon_get_list(Api.getUrl(Api.WsMethod.coupon_get_list, params),
                status, "", pageNo, "20", App.getAppUserId()), listener, transformer, false, false, "");

    }
}
