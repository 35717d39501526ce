/*
 * Pairs the home screen view with its presenter. The presenter requests banners by type and the
 * institution list, and the view receives the parsed results. bindLifecycle supplies the
 * transformer that the presenter hands to the model on each request.
 */
package com.dratevo.car.main.tab1;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.HomeButtonEntity;

import io.reactivex.ObservableTransformer;

public interface HomeContract {
    interface View extends BaseView {

        void home_get_banner_list(HomeButtonEntity entity);

        void home_get_institution_list(BaseListEntity entity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<HomeContract.View> {
        public abstract void home_get_banner_list(String banner_type);

        public abstract void home_get_institution_list();
    }
}
