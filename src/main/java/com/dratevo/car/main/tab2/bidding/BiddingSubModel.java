/*
 * Builds the two auction requests and hands each to the base subscribe along with the caller's
 * lifecycle transformer and response listener. Each request's parameters are collected as
 * name-value pairs for Api.getUrl and are also passed one by one to the matching API service
 * method.
 */
package com.dratevo.car.main.tab2.bidding;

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

public class BiddingSubModel<T> extends BaseModel {
    public void auction_get_auction_num(Context context, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The count request carries only the current app user id.
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().auction_get_auction_num(Api.getUrl(Api.WsMethod.auction_get_auction_num, nameValuePairs), App.getAppUserId()), listener, composer, false, false, "");
    }

    //T 泛型  用于加入life_cycle
    public void auction_get_auction_list(Context context,String day, String is_self, String instruction_id, String page_no, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("day", day));
        nameValuePairs.add(new BasicNameValuePair("is_self", is_self));
        // The instruction_id argument is sent under the key institution_id.
        nameValuePairs.add(new BasicNameValuePair("institution_id", instruction_id));
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 rows, and the same value is passed again to the service call,
        // so both places must change together.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().auction_get_auction_list(Api.getUrl(Api.WsMethod.auction_get_auction_list, nameValuePairs), day,is_self, instruction_id, page_no, "20", App.getAppUserId()), listener, composer, true, false, "");
    }


}
