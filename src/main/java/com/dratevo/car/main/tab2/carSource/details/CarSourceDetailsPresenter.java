/*
 * Turns the four model requests into View callbacks for the car-source details screen. Each method
 * calls the model with the view's bindLifecycle() transformer and an ObserverResponseListener.
 * That listener treats a response code of "0" as success, parses the data part with Gson into the
 * matching entity and hands it to mView. On any other code or an error it passes null instead.
 * Callbacks are skipped once mView is null, but the view must be attached when a request starts
 * because bindLifecycle() is called on it directly.
 */
package com.dratevo.car.main.tab2.carSource.details;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.AuctionBidPriceEntity;
import com.dratevo.car.entity.CarSourceDetailsEntity;
import com.dratevo.car.entity.CarSourceDetailsTimerEntity;
import com.dratevo.car.utils.ToastUtil;

public class CarSourceDetailsPresenter extends CarSourceDetailsContract.Presenter {
    /**
     * Held as a raw type, so the transformer from the view reaches the model without generic type
     * checks.
     */
    private CarSourceDetailsModel model;
    private Context context;

    public CarSourceDetailsPresenter(Context context) {
        model = new CarSourceDetailsModel();
        this.context = context;
    }

    //获取竞拍车辆详情
    @Override
    public void auction_get_car_data(String auction_car_id, String isSession) {
        // mView is dereferenced here with no null check, so this must only be called while a view
        // is attached.
        model.auction_get_car_data(context, auction_car_id, isSession, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    if (TextUtils.equals(getCode(response), "0")) {
                        // A new Gson is built for each response; getData(response) must be JSON
                        // that fits CarSourceDetailsEntity, or fromJson throws inside onNext.
                        CarSourceDetailsEntity data = new Gson().fromJson(getData(response), CarSourceDetailsEntity.class);
                        mView.auction_get_car_data(data);
                    } else {
                        // Only this request shows the server message as a toast itself; the two
                        // bid requests pass the message to the view instead.
                        ToastUtil.showShortToast(getMessage(response));
                        mView.auction_get_car_data(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    // A network or parse error reaches the view as null data, the same as a
                    // non-zero code but with no toast.
                    mView.auction_get_car_data(null);
                }
            }
        });
    }

    //出价前各种判断
    @Override
    public void auction_get_bid_price_confrim(String auction_car_id, String price, String is_abnormal, final String status) {
        model.auction_get_bid_price_confrim(context, auction_car_id, price, is_abnormal, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    if (TextUtils.equals(getCode(response), "0")) {
                        AuctionBidPriceEntity data = new Gson().fromJson(getData(response), AuctionBidPriceEntity.class);
                        // status and price are handed back unchanged so the view knows which bid
                        // this answer belongs to; msg is empty on success.
                        mView.auction_get_bid_price_confrim(data, "", status, price);
                    } else {
                        mView.auction_get_bid_price_confrim(null, getMessage(response), status, price);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    // Throwable.getMessage() can return null, so on error the view may receive a
                    // null msg as well as null data.
                    mView.auction_get_bid_price_confrim(null, e.getMessage(), status, price);
                }
            }
        });
    }

    //竞价
    @Override
    public void auction_bid_price(String auction_car_id, String price, final String status) {
        model.auction_bid_price(context, auction_car_id, price, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    if (TextUtils.equals(getCode(response), "0")) {
                        AuctionBidPriceEntity data = new Gson().fromJson(getData(response), AuctionBidPriceEntity.class);
                        // Same shape as the confirm callback, minus the price; msg is empty only
                        // on success.
                        mView.auction_bid_price(data, "", status);
                    } else {
                        mView.auction_bid_price(null, getMessage(response), status);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    // As in the confirm request, a failed call yields null data plus the
                    // exception's message, which may itself be null.
                    mView.auction_bid_price(null, e.getMessage(), status);
                }
            }
        });
    }

    //获取竞拍车辆实时数据
    @Override
    public void auction_get_car_data_timer(String params) {
        // params is the auction car id; the model sends it as auction_car_id.
        model.auction_get_car_data_timer(context, params, mView.bindLifecycle(), new ObserverResponseListener<String>() {

            @Override
            public void onNext(String response) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    if (TextUtils.equals(getCode(response), "0")) {
                        CarSourceDetailsTimerEntity data = new Gson().fromJson(getData(response), CarSourceDetailsTimerEntity.class);
                        mView.auction_get_car_data_timer(data);
                    } else {
                        // Failures on this request are silent: no toast and no message, just null
                        // data for the view to handle.
                        mView.auction_get_car_data_timer(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (CarSourceDetailsPresenter.this.mView != null) {
                    mView.auction_get_car_data_timer(null);
                }
            }
        });
    }

}
