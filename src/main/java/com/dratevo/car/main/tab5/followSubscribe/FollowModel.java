/*
 * Builds and starts the two paged list requests for the follow and subscribe screens. Each method
 * puts its query values, with a fixed page size of 20 and the current user id from App, into
 * name-value pairs used by Api.getUrl. It then passes the same values again as separate arguments
 * to the service call. Finally it hands the call, the listener and the lifecycle transformer to
 * BaseModel.subscribe.
 */
package com.dratevo.car.main.tab5.followSubscribe;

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

public class FollowModel<T> extends BaseModel {
    public void user_get_follow_list(Context context, String types, String pageNo, ObservableTransformer<T,T> ob, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("types", types));
        nameValuePairs.add(new BasicNameValuePair("page_no", pageNo));
        // The page size appears here and again in the service call below; both must stay equal.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context,Api.getApiService().user_get_follow_list(Api.getUrl(Api.WsMethod.user_get_follow_list,nameValuePairs), types,pageNo, "20", App.getAppUserId())
                ,listener,ob,false,false,"");
    }

    public  void subscribe_get_list(Context context,String pageNo, ObservableTransformer<T,T> ob, ObserverResponseListener listener){
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("page_no", pageNo));
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context,Api.getApiService().subscribe_get_list(Api.getUrl(Api.WsMethod.subscribe_get_list,nameValuePairs), pageNo, "20", App.getAppUserId())
                ,listener,ob,false,false,"");
    }

}
