/*
 * Pairs the list screens with their presenter: the presenter takes a request by type, status and
 * page, and the view gets the reply list or an error and supplies a lifecycle transformer.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ServiceOrderContract {
    interface View extends BaseView {
        void services_get_list(BaseListEntity data);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * All three arguments are strings, with the page as a number in text, such as "1".
         */
        public abstract void services_get_list(String service_type, String status, String page);
    }
}
