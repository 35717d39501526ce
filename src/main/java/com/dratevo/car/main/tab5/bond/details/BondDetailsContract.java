/*
 * Pairs the bond-details view callbacks with presenter requests for the serial list and the log
 * list. Each request takes its page number as a string, and each result comes back through the
 * matching View method.
 */
package com.dratevo.car.main.tab5.bond.details;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserBondDongjieEntity;

import io.reactivex.ObservableTransformer;

public interface BondDetailsContract {

    interface View extends BaseView{
        void userBond_get_serial_list(BaseListEntity entity);

        void userBond_get_log_list(UserBondDongjieEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * The fragments create this presenter and call it, and results come back through the View
     * methods above.
     */
    abstract class Presenter extends BasePresenter<View>{
        public abstract void userBond_get_serial_list(String pageNo);
        /**
         * The frozen fragment passes its selected tab's id, "1" or "2", as type.
         */
        public abstract void userBond_get_log_list(String type,String pageNo);
    }

}
