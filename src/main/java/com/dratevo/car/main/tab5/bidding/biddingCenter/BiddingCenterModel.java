/*
 * Builds the request for one page of auction orders with a fixed page size of 20 and the current
 * app user id, then hands the service Observable to BaseModel.subscribe together with the caller's
 * transformer and listener.
 */
package com.dratevo.car.main.tab5.bidding.biddingCenter;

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

public class BiddingCenterModel<T> extends BaseModel {
    public void auctionorder_get_car_list(Context context, String auction_status, String pageNo,
                                          ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auction_status", auction_status));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size 20 appears both here, where it goes into the url, and in the service call
        // below; changing only one makes the url and the arguments disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The url is built from the same four parameters that the service call receives
        // separately.
        String url = Api.getUrl(Api.WsMethod.auctionorder_get_car_list, params);

        Observable observable = Api.getApiService().auctionorder_get_car_list(url, auction_status, pageNo,"20", App.getAppUserId());
        subscribe(context, observable, listener, transformer, false, false, "");
    }
}
