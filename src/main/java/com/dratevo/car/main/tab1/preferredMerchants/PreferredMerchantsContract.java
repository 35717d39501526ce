/*
 * Declares the request the presenter accepts, with all three arguments passed as strings, and the
 * view's list callback and lifecycle transformer.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface PreferredMerchantsContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Both views send page_no as a 1-based page number.
         */
        public abstract void home_get_institution_all_list(String is_out_standing, String keyword, String page_no);
    }

    interface View extends BaseView {

        <T> ObservableTransformer<T,T> bindLifecycle();

        //平台机构机构列表
        void home_get_institution_all_list(BaseListEntity entity);
    }
}
