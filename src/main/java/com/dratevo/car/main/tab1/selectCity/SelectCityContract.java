/*
 * Pairs the city-list presenter, which starts the single request, with the view, which receives
 * the parsed CityEntity or null on failure and supplies the lifecycle transformer for the request.
 */
package com.dratevo.car.main.tab1.selectCity;

import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CityEntity;

import io.reactivex.ObservableTransformer;

public interface SelectCityContract {
    abstract class Presenter extends BasePresenter<View> {

        public abstract void location_get_city_list();

    }

    interface View extends BaseView {

        public void location_get_city_list(CityEntity cityEntity);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }
}
