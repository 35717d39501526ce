/*
 * Builds the request for one page of VIP order records for the current app user, with 20 records
 * per page, and subscribes to it through the base model. The caller's transformer and listener are
 * passed straight on to subscribe.
 */
package com.dratevo.car.main.tab5.person.memberBuyList;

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

public class MemberBuyListModel<T> extends BaseModel {


    public void vip_get_vip_order_list(Context context, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size "20" is written out again in the call below; change both together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The same page, size and user id go into the parameter list for Api.getUrl and also as
        // separate arguments to the API method.
        subscribe(context, Api.getApiService().vip_get_vip_order_list(Api.getUrl(Api.WsMethod.vip_get_vip_order_list, params),
                pageNo, "20", App.getAppUserId()), listener, transformer, false, false, "");

    }

}
