/*
 * Builds and sends the request for one page of offer records and hands the response to the
 * presenter's listener through BaseModel's subscribe.
 */
package com.dratevo.car.main.tab5.offer;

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
 * M层 MVP后台
 */

public class OfferListModel<T> extends BaseModel {

    public void auctionorder_get_detail_list(final Context context, String auction_car_id, String page_no, final ObservableTransformer<T, T> transformer,
                                             final ObserverResponseListener listener) {
        // The same four values go both into this list, which Api.getUrl uses, and into the service
        // call's own arguments. A changed value, such as the fixed page size of 20, must therefore
        // change in both places.
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auction_car_id", auction_car_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from App when the request is built, so each page is requested for
        // the user signed in at that moment.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        subscribe(context, Api.getApiService().auctionorder_get_detail_list(Api.getUrl(Api.WsMethod.auctionorder_get_detail_list, params),
                auction_car_id, page_no, "20", App.getAppUserId()), listener, transformer, false, false, "");
    }


}
