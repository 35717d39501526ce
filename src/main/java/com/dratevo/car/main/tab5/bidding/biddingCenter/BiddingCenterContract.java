/*
 * Pairs the view and presenter roles for the bidding list: the presenter takes status and page as
 * strings, and the view receives either the parsed list or getError from its BaseView parent.
 */
package com.dratevo.car.main.tab5.bidding.biddingCenter;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BiddingCenterContract {
    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void auctionorder_get_car_list(BaseListEntity entity);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void auctionorder_get_car_list(String auction_status,String pageNo);
    }
}
