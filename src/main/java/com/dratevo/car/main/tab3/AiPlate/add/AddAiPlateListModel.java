/*
 * Builds the two template requests for the current user and hands each Observable to
 * BaseModel.subscribe with the caller's lifecycle transformer and listener. Each value is listed
 * in pairList for Api.getUrl and passed again as a separate argument to the service call.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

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

public class AddAiPlateListModel<T> extends BaseModel {
    public void services_get_template_list(Context context, String page, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("page_no", page));
        // Page size is fixed at 20 and must match the literal passed to the service call below.
        pairList.add(new BasicNameValuePair("page_size", "20"));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().services_get_template_list( Api.getUrl(Api.WsMethod.services_get_template_list, pairList), page, "20", App.getAppUserId()), listener, lifecycleTransformer, false, false, "");
    }
    public void services_delete_template_data(Context context, String template_id, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("template_id", template_id));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Unlike the list request, this call passes true as the first flag to subscribe.
        subscribe(context, Api.getApiService().services_delete_template_data(Api.getUrl(Api.WsMethod.services_delete_template_data, pairList), template_id, App.getAppUserId()), listener, lifecycleTransformer, true, false, "");
    }

}
