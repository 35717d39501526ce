/*
 * Issues the two home screen requests: banners of a given type, and the institution list. Each one
 * lists its parameters plus the app user id for Api.getUrl, passes the same values to the
 * ApiService method, and subscribes through BaseModel with the caller's transformer and listener.
 */
package com.dratevo.car.main.tab1;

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

public class HomeModel<T> extends BaseModel {

    /**
     * banner_type is forwarded as given, without checks here, to both the URL pairs and the
     * service call.
     */
    public void home_get_banner_list(Context context, String banner_type, ObservableTransformer<T, T> transformer,
                                     ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("banner_type", banner_type));//banner类型
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));//app用户id
        subscribe(context, Api.getApiService().home_get_banner_list(Api.getUrl(Api.WsMethod.home_get_banner_list, list)
                , banner_type, App.getAppUserId()), listener, transformer, false, false, "");
    }


    /**
     * Takes no filter; the app user id, read from App at call time, is the only parameter.
     */
    public void home_get_institution_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));//app用户id
        subscribe(context, Api.getApiService().home_get_institution_list(Api.getUrl(Api.WsMethod.home_get_institution_list, list), App.getAppUserId()), listener, transformer, false, false, "");
    }


}
