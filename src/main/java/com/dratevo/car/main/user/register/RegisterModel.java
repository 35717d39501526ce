package com.dratevo.car.main.user.register;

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
 * Builds the register request and subscribes with the caller's lifecycle transformer and listener.
 */
public class RegisterModel<T> extends BaseModel {

    /*注册*/
    public void login_register(Context context, String phone, String code, String password, String province_name, String city_name,
                               ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The five values go into the pairs given to Api.getUrl and again, in the same order, as
        // the service call's form fields.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("province_name", province_name));
        params.add(new BasicNameValuePair("city_name", city_name));
        subscribe(context, Api.getApiService().login_register(Api.getUrl(Api.WsMethod.login_register, params), phone, code, password, province_name, city_name),
                listener, transformer, true, true, "正在加载...");
    }
}
