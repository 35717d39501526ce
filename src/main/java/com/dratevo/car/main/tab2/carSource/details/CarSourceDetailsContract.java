/*
 * Declares both sides of the car-source details screen: an abstract Presenter with four request
 * methods, and a View that gets each result through a method of the same name.
 */
package com.dratevo.car.main.tab2.carSource.details;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.AuctionBidPriceEntity;
import com.dratevo.car.entity.CarSourceDetailsEntity;
import com.dratevo.car.entity.CarSourceDetailsTimerEntity;

import io.reactivex.ObservableTransformer;

public interface CarSourceDetailsContract {

    /**
     * Extends BasePresenter typed on this View, which supplies the mView that implementations call
     * back into.
     */
    abstract class Presenter extends BasePresenter<View> {
        //获取竞拍车辆详情
        public abstract void auction_get_car_data(String auction_car_id, String isSession);

        //出价前各种判断
        public abstract void auction_get_bid_price_confrim(String auction_car_id, String price, String isAbnormal, String status);

        //报价
        public abstract void auction_bid_price(String auction_car_id, String price, String status);

        //获取竞拍车辆实时数据
        public abstract void auction_get_car_data_timer(String auction_car_id);
    }

    /**
     * bindLifecycle() supplies the transformer passed down to the model for each request; the
     * result methods can receive null data when a request fails.
     */
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * 获取竞拍车辆详情
         */
        void auction_get_car_data(CarSourceDetailsEntity data);

        /**
         * 出价前各种判断
         */
        void auction_get_bid_price_confrim(AuctionBidPriceEntity data, String msg, String status, String price);

        /**
         * 报价
         */
        void auction_bid_price(AuctionBidPriceEntity data, String msg, String status);

        /**
         * 获取竞拍车辆实时数据
         */
        void auction_get_car_data_timer(CarSourceDetailsTimerEntity data);
    }
}
