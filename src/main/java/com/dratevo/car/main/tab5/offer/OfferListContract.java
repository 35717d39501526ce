/*
 * Pairs the offer list presenter, which takes a car id and a page number as strings, with the view
 * that receives the parsed page and supplies the lifecycle transformer that scopes the request.
 */
package com.dratevo.car.main.tab5.offer;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

/**
 * 契约类
 */

public interface OfferListContract {
    abstract class Presenter extends BasePresenter<OfferListContract.View> {//给主导演：P层
        public abstract void auctionorder_get_detail_list(String auction_car_id, String page_no);
    }

    interface View extends BaseView {//给演员：View层
        /**
         * 绑定生命周期
         */
        <T> ObservableTransformer<T, T> bindLifecycle();

        void auctionorder_get_detail_list(BaseListEntity entity);
    }
}
