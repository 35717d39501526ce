/*
 * Builds the query for the paged institution list and hands the resulting observable to
 * BaseModel.subscribe, which reports the response to the given listener under the given lifecycle
 * transformer. The same five values go both into the parameter list passed to Api.getUrl and into
 * the call as separate arguments.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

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

public class PreferredMerchantsModel<T> extends BaseModel {
    public void home_get_institution_all_list(final Context ctx, String is_out_standing, String keywords, String page_no,
                                       ObservableTransformer<T, T> lifecycle, ObserverResponseListener listener){

        // page_size is fixed at 20 here and again in the call below, so both must change together;
        // app_user_id is read from App at request time.
        List<NameValuePair> list=new ArrayList<>();
        list.add(new BasicNameValuePair("is_out_standing",is_out_standing));
        list.add(new BasicNameValuePair("keywords",keywords));
        list.add(new BasicNameValuePair("page_no",page_no));
        list.add(new BasicNameValuePair("page_size","20"));
        list.add(new BasicNameValuePair("app_user_id",App.getAppUserId()));
        subscribe(ctx, Api.getApiService()
                .home_get_institution_all_list(
                        Api.getUrl(Api.WsMethod.home_get_institution_all_list,list),
                        is_out_standing,
                        keywords,
                        page_no,"20",
                        App.getAppUserId()
                ),listener,lifecycle,true,false,"");

    }
}
