/*
 * Bridges the auction car list screen to AuctionCarModel. The filter strings from the view are
 * forwarded with the view's lifecycle transformer, and the string response becomes either a
 * BaseListEntity of AuctionCarEntity items for the view or an error code. The view must be
 * attached when the request starts, because bindLifecycle is called on mView without a check. The
 * callbacks, by contrast, do nothing once mView has become null.
 */
package com.dratevo.car.main.tab1;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.AuctionCarEntity;

public class AuctionCarPresenter extends AuctionCarContract.Presenter {
    private Context context;
    private AuctionCarModel model = new AuctionCarModel();

    public AuctionCarPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void auction_get_car_list(String institution_id, String auction_session_id, String brand_id, String series_id, String min_price, String max_price, String min_kilometers, String max_kilometers, String min_age, String max_age, String city, String car_type, String car_type_name,
                                     String
                                             fuel_type, String car_level, String keywords, String subscribe_id, String page_no) {
        // Error 2 is reported both when the response code is not "0" and when onError receives a
        // JsonSyntaxException. Error 1 covers every other throwable, so the view can tell an
        // unusable answer apart from other failures.
        model.auction_get_car_list(context, institution_id, auction_session_id, brand_id, series_id, min_price, max_price, min_kilometers, max_kilometers, min_age, max_age,
                city, car_type, car_type_name, fuel_type,
                car_level, keywords, subscribe_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String t) {
                        if (mView != null) {
                            if (TextUtils.equals(getCode(t), "0")) {
                                // The TypeToken keeps AuctionCarEntity as the element type so
                                // getObject can build list items of that class. The cast is needed
                                // because getObject's result is not statically a BaseListEntity.
                                BaseListEntity entity = (BaseListEntity) getObject(t, new TypeToken<BaseListEntity<AuctionCarEntity>>() {
                                }.getType());
                                mView.auction_get_car_list(entity);
                            } else {
                                mView.getError(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if (e instanceof JsonSyntaxException) {
                                mView.getError(2);
                            } else {
                                mView.getError(1);
                            }
                        }
                    }
                });
    }
}
