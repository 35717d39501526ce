/*
 * Declares the two sides of the bidding sub-page. The view receives the parsed day-count response
 * and the paged auction list, and the presenter issues the two requests that produce them.
 */
package com.dratevo.car.main.tab2.bidding;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BiddingSubContract {
    public interface View extends BaseView {

        void auction_get_auction_num(BaseListEntity listEntity);

        void auction_get_auction_list(BaseListEntity baseListEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    public abstract static class Presenter extends BasePresenter<BiddingSubContract.View> {
        public abstract void auction_get_auction_num();

        public abstract void auction_get_auction_list(String day, String is_self, String instruction_id, String page_no);


    }
}
