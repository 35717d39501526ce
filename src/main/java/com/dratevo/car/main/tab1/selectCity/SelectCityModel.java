/*
 * Issues the city-list request for the current app user and hands the observable to
 * BaseModel.subscribe together with the caller's transformer and listener.
 */
package com.dratevo.car.main.tab1.selectCity;

import android.content.Context;

import com.dratevo.car.App;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectCityModel<T> extends BaseModel {

    public void location_get_city_list(Context context, final ObservableTransformer<T, T> transformer, ObserverResponseListener mLister) {
        List<NameValuePair> params = new ArrayList<>();
        // The user id goes into the query parameters passed to Api.getUrl and is also passed to
        // the service call on its own.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = Api.getApiService().location_get_city_list(Api.getUrl(Api.WsMethod.location_get_city_list, params), App.getAppUserId());
        subscribe(context, observable, mLister, transformer, false, false, "");

    }
}
