/*
 * Builds the browsing-history request and hands it to the shared subscribe helper. The same
 * parameters are used twice: once as name/value pairs that Api.getUrl turns into a token, and once
 * as the service call's arguments. Both sets must keep the same values and order, including the
 * fixed page size of 20 and the current user id.
 */
package com.dratevo.car.main.tab5.browsingHistory;

import android.content.Context;

import com.dratevo.car.App;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseModel;
import com.dratevo.car.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BrowsingHistoryModel<T> extends BaseModel {


    /**
     * 用户--浏览记录
     */
    public void user_get_history_list(Context mContext,
                                      String types,
                                      String keyword,
                                      String pageNo,
                                      ObservableTransformer<T, T> transformer,
                                      ObserverResponseListener mListener) {
        List<NameValuePair> valuePairs = new ArrayList<>();
        valuePairs.add(new BasicNameValuePair("types", types));
        valuePairs.add(new BasicNameValuePair("keyword", keyword));
        valuePairs.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed here and again in the service call; the two values must match.
        valuePairs.add(new BasicNameValuePair("page_size", "20"));
        valuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The token is derived from the method and all five pairs, so any change to a parameter
        // here must be made in the call below as well.
        String token = Api.getUrl(Api.WsMethod.user_get_history_list, valuePairs);
        Observable<String> observable = Api.getApiService().user_get_history_list(
                token,
                types,
                keyword,
                pageNo,
                "20",
                App.getAppUserId());
        subscribe(mContext, observable, mListener, transformer, false, false, "");
    }
}
