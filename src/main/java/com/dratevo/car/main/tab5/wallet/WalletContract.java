/*
 * Pairs the presenter's two list requests with the view callbacks that receive their results: a
 * withdraw list by currency, type and page, and a balance log by page. Both wallet fragments
 * implement View, and each leaves the other list's callback empty.
 */
package com.dratevo.car.main.tab5.wallet;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

/**钱包**/
public interface WalletContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void user_get_withdraw_list(String currency,String type,String page_num);
        public abstract void user_get_balance_log_list(String page_num);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void user_get_withdraw_list(BaseListEntity entity);
        void user_get_balance_log_list(BaseListEntity entity);
    }

}
