/*
 * Builds the requests for two paged wallet queries and passes the resulting observables to the
 * inherited subscribe. Each method supplies the same values twice: once as a NameValuePair list
 * that Api.getUrl turns into the request URL, and once as separate arguments to the service
 * method, so the two must be edited together. The page size is fixed at "20" in both places, and
 * the user id is read from App at call time.
 */
package com.dratevo.car.main.tab5.wallet;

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

public class WalletModel<T> extends BaseModel {


    /**
     * 钱包余额记录
     */
    public void user_get_balance_log_list(Context context, String page_no, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // App.getAppUserId() is read twice for this one call, once for the URL list and once as an
        // argument, so both read the current user at the moment of the request.
        subscribe(context, Api.getApiService().user_get_balance_log_list(Api.getUrl(Api.WsMethod.user_get_balance_log_list, params), page_no, "20", App.getAppUserId()), listener, lifecycle, false, false, "");
    }

    /**
     * 提现记录
     */
    public void user_get_withdraw_list(Context context, String types, String status, String page_no, ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("types", types));
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The argument order here must match the service method's signature, not the order of the
        // params list above; types and status are passed unchanged, so an empty filter is sent as
        // given.
        subscribe(context, Api.getApiService().user_get_withdraw_list(Api.getUrl(Api.WsMethod.user_get_withdraw_list, params), types, status, page_no, "20", App.getAppUserId()), listener, lifecycle, false, false, "");
    }

}
