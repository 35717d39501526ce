/*
 * Builds and sends the request for one page of service orders of a given type and status for the
 * current app user. The same five values go both into the name-value list that Api.getUrl turns
 * into the request URL and, as separate arguments, into the API service call, so the two must
 * change together. BaseModel.subscribe runs the call with the caller's lifecycle transformer and
 * hands the result to the listener.
 */
package com.dratevo.car.main.tab3.serviceOrder;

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
 * 服务订单管理 Model
 */

public class ServiceOrderModel<T> extends BaseModel {

    public ServiceOrderModel() {
    }

    public void services_get_list(Context context, String service_type, String status, String page_no,
                                 final ObservableTransformer<T, T> transformer, final ObserverResponseListener responseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service_type", service_type));
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and in the service call below; the caller only picks the
        // page number, passed as a string.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_get_list, params);
        subscribe(context, Api.getApiService().services_get_list(url, service_type, status, page_no, "20", App.getAppUserId()), responseListener, transformer, false, false, "");
    }

}
