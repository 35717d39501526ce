/*
 * Drives the home screen's banner and institution requests through HomeModel and converts each
 * string response for the view. Failures here are signalled by passing null rather than an error
 * code. A response code other than "0", or any onError, delivers null to the same view method that
 * receives success, so the view must treat null as a failed load. mView must be attached when a
 * request starts, because bindLifecycle is called on it unchecked.
 */
package com.dratevo.car.main.tab1;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.HomeButtonEntity;
import com.dratevo.car.entity.HomeInstitutionEntity;

public class HomePresenter extends HomeContract.Presenter {
    private Context context;
    private HomeModel model = new HomeModel();

    public HomePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void home_get_banner_list(String banner_type) {
        model.home_get_banner_list(context, banner_type, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(t), "0")) {
                        // Only what getData returns is parsed here, as a single HomeButtonEntity,
                        // whereas the institution response is handed whole to getObject.
                        HomeButtonEntity entity = new Gson().fromJson(getData(t), HomeButtonEntity.class);
                        mView.home_get_banner_list(entity);
                    } else {
                        mView.home_get_banner_list(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.home_get_banner_list(null);
                }
            }
        });
    }

    @Override
    public void home_get_institution_list() {
        model.home_get_institution_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String t) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(t), "0")) {
                        // The TypeToken carries HomeInstitutionEntity as the element type so
                        // getObject can fill the list with that class; the cast is needed because
                        // its result is not statically a BaseListEntity.
                        BaseListEntity entity = (BaseListEntity) getObject(t, new TypeToken<BaseListEntity<HomeInstitutionEntity>>() {
                        }.getType());
                        mView.home_get_institution_list(entity);
                    } else {
                        mView.home_get_institution_list(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.home_get_institution_list(null);
                }
            }
        });
    }
}
