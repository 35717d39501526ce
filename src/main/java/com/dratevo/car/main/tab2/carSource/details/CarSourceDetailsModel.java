/*
 * Builds and sends four web-service requests about an auction car and hands each response stream
 * to BaseModel.subscribe. Each method gathers its arguments plus App.getAppUserId() as name/value
 * pairs and passes them with an Api.WsMethod constant to Api.getUrl. It also passes the same
 * values as separate arguments to the matching Api service method. The caller's transformer and
 * listener go straight through to subscribe, so the caller decides lifecycle binding and result
 * handling.
 */
package com.dratevo.car.main.tab2.carSource.details;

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

/**
 * T only types the transformer argument; the class keeps no state, so one instance can serve every
 * call.
 */
public class CarSourceDetailsModel<T> extends BaseModel {

    public void auction_get_car_data(Context context, final String car_id, String session, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("auction_car_id", car_id));
        param.add(new BasicNameValuePair("is_session", session));
        // The user id is read once here for the URL pairs and again on the next line for the
        // service argument, as two separate reads.
        param.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = Api.getApiService().auction_get_car_data(Api.getUrl(Api.WsMethod.auction_get_car_data, param), car_id, session, App.getAppUserId());
        // The flags and empty string given here are the same in three of the four methods; only
        // the timer request differs.
        subscribe(context, observable, listener, transformer, true, false, "");
    }

    public void auction_get_bid_price_confrim(Context context, final String auction_car_id, String price, String is_abnormal, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("auction_car_id", auction_car_id));
        param.add(new BasicNameValuePair("price", price));
        param.add(new BasicNameValuePair("is_abnormal", is_abnormal));
        param.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = Api.getApiService().auction_get_bid_price_confrim(Api.getUrl(Api.WsMethod.auction_get_bid_price_confrim, param), auction_car_id, price, is_abnormal, App.getAppUserId());
        // Identical subscribe arguments to the details request; only the service call and its
        // pairs change.
        subscribe(context, observable, listener, transformer, true, false, "");
    }

    public void auction_bid_price(Context context, final String auction_car_id, String price, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("auction_car_id", auction_car_id));
        param.add(new BasicNameValuePair("price", price));
        param.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = Api.getApiService().auction_bid_price(Api.getUrl(Api.WsMethod.auction_bid_price, param), auction_car_id, price, App.getAppUserId());
        // The bid request sends no is_abnormal pair, unlike the confirm request above.
        subscribe(context, observable, listener, transformer, true, false, "");
    }

    public void auction_get_car_data_timer(Context context, final String auction_car_id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("auction_car_id", auction_car_id));
        param.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = Api.getApiService().auction_get_car_data_timer(Api.getUrl(Api.WsMethod.auction_get_car_data_timer, param), auction_car_id, App.getAppUserId());
        // Unlike the other three methods, this one passes false rather than true as the first
        // boolean flag to subscribe.
        subscribe(context, observable, listener, transformer, false, false, "");

    }


}
