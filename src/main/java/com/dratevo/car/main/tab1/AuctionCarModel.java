/*
 * Sends the auction car list query for one page of results. Each filter argument is packed into
 * name/value pairs, together with a fixed page size of 20 and the current app user id. Api.getUrl
 * combines these pairs with the WsMethod entry, and the same values are also passed one by one to
 * the matching ApiService call. The request then goes to BaseModel.subscribe with the caller's
 * lifecycle transformer and the listener that receives the raw response.
 */
package com.dratevo.car.main.tab1;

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

public class AuctionCarModel<T> extends BaseModel {

    /**
     * Every argument is forwarded unchanged as a string and nothing is checked or dropped here, so
     * the caller decides what value stands for an unused filter.
     */
    public void auction_get_car_list(Context context, String institution_id, String auction_session_id, String brand_id, String series_id,
                                     String min_price, String max_price, String min_kilometers, String max_kilometers, String min_age, String max_age, String city,
                                     String car_type, String car_type_name, String
            fuel_type, String car_level, String keywords, String subscribe_id, String page_no,
                                     ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // The pair list feeds only Api.getUrl. The service call below repeats the values by
        // position, so its trailing argument order must match the ApiService signature, and a new
        // filter has to be added in both places.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("institution_id", institution_id));//机构id
        list.add(new BasicNameValuePair("auction_session_id", auction_session_id));//拍卖会ID
        list.add(new BasicNameValuePair("brand_id", brand_id));//品牌id
        list.add(new BasicNameValuePair("series_id", series_id));//车系id
        list.add(new BasicNameValuePair("min_price", min_price));//最小价格
        list.add(new BasicNameValuePair("max_price", max_price));//最大价格
        list.add(new BasicNameValuePair("min_kilometers", min_kilometers));//表显里程最小
        list.add(new BasicNameValuePair("max_kilometers", max_kilometers));//表显里程最大
        list.add(new BasicNameValuePair("min_age", min_age));//车龄最小
        list.add(new BasicNameValuePair("max_age", max_age));//车龄最大
        list.add(new BasicNameValuePair("city", city));//车管城市
        list.add(new BasicNameValuePair("car_type", car_type));//车类型
        list.add(new BasicNameValuePair("car_type_name", car_type_name));
        list.add(new BasicNameValuePair("fuel_type", fuel_type));//燃料类型
        list.add(new BasicNameValuePair("car_level", car_level));//车等级
        list.add(new BasicNameValuePair("keywords", keywords));//关键字
        list.add(new BasicNameValuePair("subscribe_id", subscribe_id));//预约车id
        list.add(new BasicNameValuePair("page_no", page_no));//页码
        // The page size is fixed at 20 here and passed again as the literal "20" below; changing
        // only one of them sends two different values.
        list.add(new BasicNameValuePair("page_size", "20"));//显示条数
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));//app用户id
        subscribe(context, Api.getApiService().auction_get_car_list(Api.getUrl(Api.WsMethod.auction_get_car_list, list)
                , institution_id, auction_session_id, brand_id, series_id, min_price, max_price, min_kilometers, max_kilometers, min_age, max_age, city, car_type, car_type_name,
                fuel_type, car_level, keywords, subscribe_id, page_no, "20", App.getAppUserId()), listener, transformer, false, false, "");
    }

}
