package com.dratevo.car.main.tab5;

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
 * Model for the "mine" tab: loads the logged-in user's profile.
 */
public class MineModel<T> extends BaseModel {

    /**
     * 用户资料-获取详情. Quiet request: no progress dialog.
     */
    public void user_get_data(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // app_user_id goes both into the pairs signed by Api.getUrl and into the form field.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, params), App.getAppUserId()),
                listener, transformer, false, false, "");
    }
}
