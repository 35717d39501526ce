/*
 * Pairs the view and the presenter for the purchase-record list. The presenter takes a page number
 * as a string, and the view receives the parsed page through vip_get_vip_order_list.
 */
package com.dratevo.car.main.tab5.person.memberBuyList;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface MemberBuyListContract {

    interface View extends BaseView {

        void vip_get_vip_order_list(BaseListEntity response);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * page_no is the 1-based page number, sent as text.
         */
        public abstract void vip_get_vip_order_list(String page_no);

    }
}
