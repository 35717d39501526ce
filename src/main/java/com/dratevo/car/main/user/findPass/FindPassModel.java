/*
 * Sends the forgot-password request. It packs phone, code and password into name/value pairs for
 * Api.getUrl, and passes the same three values to the service call as well. The resulting
 * observable goes to BaseModel.subscribe together with the caller's lifecycle transformer, the
 * response listener and a loading message.
 */
package com.dratevo.car.main.user.findPass;

import android.content.Context;

import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FindPassModel<T> extends BaseModel {


    public void login_forgot_password(Context context, String phone, String code, String pass, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        // The keys "phone", "code" and "password" are the parameter names used when Api.getUrl
        // builds the request address.
        pairs.add(new BasicNameValuePair("phone", phone));
        pairs.add(new BasicNameValuePair("code", code));
        pairs.add(new BasicNameValuePair("password", pass));
        // The three values travel twice: once inside the URL built from pairs, and once as direct
        // arguments to the service method.
        subscribe(context, Api.getApiService().login_forgot_password(Api.getUrl(Api.WsMethod.login_forgot_password, pairs),phone,code,pass), listener, transformer, true, true, "正在加载...");

    }
}
