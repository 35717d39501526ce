/*
 * Declares the view callbacks and the presenter request that pass the history list between
 * activity and presenter.
 */
package com.dratevo.car.main.tab5.browsingHistory;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface BrowsingHistoryContract {
    interface View extends BaseView {
        void user_get_history_list(BaseListEntity obj);

        /**
         * Lets the presenter tie the request's stream to the view's lifecycle.
         */
        public <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<BrowsingHistoryContract.View> {

        public abstract void user_get_history_list(String types, String keyword, String pageNo);
    }
}
