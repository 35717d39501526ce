/*
 * Sends the two login requests through the API service and BaseModel.subscribe. Each method builds
 * a phone-and-code or phone-and-password parameter list for Api.getUrl and also passes the raw
 * values to the service call. It then subscribes with the caller's transformer and listener, two
 * flags and a loading message. The listener, not the model, reads the response.
 */
package com.dratevo.car.main.user;

import android.content.Context;

import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The type parameter only types the transformer argument; LoginPresenter creates this class
 * without one.
 */
public class LoginModel<T> extends BaseModel {

    /*登录*/
    public void login_login(Context context, String phone, String code, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        subscribe(context, Api.getApiService().login_login(Api.getUrl(Api.WsMethod.login_login, params), phone, code),
                listener, transformer, true, true, "正在加载...");
    }

    /*登录*/
    public void login_login_password(Context context, String phone, String password, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("password", password));
        subscribe(context, Api.getApiService().login_login_password(Api.getUrl(Api.WsMethod.login_login_password, params), phone, password),
                listener, transformer, true, true, "正在加载...");
    }

}
