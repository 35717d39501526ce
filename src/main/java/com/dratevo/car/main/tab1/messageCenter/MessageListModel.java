/*
 * Requests one page of messages of a given type for the current app user. It hands the resulting
 * observable to the inherited subscribe, together with the caller's lifecycle transformer and
 * response listener.
 */
package com.dratevo.car.main.tab1.messageCenter;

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

public class MessageListModel<T> extends BaseModel {

    //获取消息列表
    public void message_get_list(Context context, String message_type, String pageNo, ObservableTransformer<T,T> transformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("message_type", message_type));
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The same values go into the parameter list used to build the URL and also in as separate
        // call arguments. The page size literal "20" appears in both places, so both must change
        // together.
        subscribe(context, Api.getApiService().message_get_list(Api.getUrl(Api.WsMethod.message_get_list, params), message_type,pageNo, "20", App.getAppUserId()), observerResponseListener, transformer, false, false, "");
    }

}
