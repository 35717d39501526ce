/*
 * Runs the city-list request through SelectCityModel and turns each response into a call on the
 * view: a parsed CityEntity when the code is "0", otherwise null after showing the server message.
 */
package com.dratevo.car.main.tab1.selectCity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.CityEntity;
import com.dratevo.car.utils.ToastUtil;

public class SelectCityPresenter extends SelectCityContract.Presenter {
    private Context context;
    private SelectCityModel model = new SelectCityModel();

    public SelectCityPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void location_get_city_list() {
        // mView must be attached here, because its bindLifecycle transformer is read before the
        // request starts.
        model.location_get_city_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // If the view has gone, this test fails even for code "0", so the else branch
                // still toasts the server message.
                if (mView != null && TextUtils.equals(getCode(response), "0")) {
                    CityEntity entity = new Gson().fromJson(getData(response), CityEntity.class);
                    mView.location_get_city_list(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                    if (mView != null) {
                        mView.location_get_city_list(null);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network errors deliver null without a toast.
                if (mView != null) {
                    mView.location_get_city_list(null);
                }
            }
        });
    }

}
