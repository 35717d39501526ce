/*
 * Requests the direct-sales institution group list for the current app user through
 * BaseModel.subscribe, using the caller's lifecycle transformer and response listener.
 */
package com.dratevo.car.main.tab4;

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
 * 车源拍卖 Model
 */

public class DirectSalesModel<T> extends BaseModel {

    public DirectSalesModel() {
    }

    /**
     * 查询直营专场分组列表
     */
    public void auction_get_self_institution_list(Context context,
                                                  final ObservableTransformer<T, T> transformer, final ObserverResponseListener responseListener) {
        // The app user ID goes both into the name-value list used to build the URL and into the
        // service call, so the two must stay in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.auction_get_self_institution_list, params);
        subscribe(context, Api.getApiService().auction_get_self_institution_list(url, App.getAppUserId()), responseListener, transformer, false, false, "");
    }

}
