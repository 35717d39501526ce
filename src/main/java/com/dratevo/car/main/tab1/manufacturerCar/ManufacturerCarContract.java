/*
 * Pairs the manufacturer list screen with its presenter. The presenter takes a page number as a
 * string, and the view receives the resulting BaseListEntity, plus a transformer from
 * bindLifecycle.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface ManufacturerCarContract {

    interface View extends BaseView {

        void home_get_institution_manufacturer_list(BaseListEntity mData);

        <T> ObservableTransformer<T, T> bindLifecycle();

    }

    abstract class Presenter extends BasePresenter<ManufacturerCarContract.View> {
        public abstract void home_get_institution_manufacturer_list(String page);
    }
}
