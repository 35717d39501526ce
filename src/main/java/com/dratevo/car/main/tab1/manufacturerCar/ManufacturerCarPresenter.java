/*
 * Asks ManufacturerCarModel for a page and turns the raw string response into either a parsed list
 * or an error code for the attached view. Code 2 covers a response code other than "0" or a body
 * that fails JSON parsing, and code 1 covers any other failure.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.ManufacturerCarEntity;

import java.lang.reflect.Type;

public class ManufacturerCarPresenter extends ManufacturerCarContract.Presenter {

    private Context context;
    private ManufacturerCarModel model = new ManufacturerCarModel();

    public ManufacturerCarPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void home_get_institution_manufacturer_list(String pageNo) {
        // mView must already be attached here, because its lifecycle transformer is read before
        // any null check.
        model.home_get_institution_manufacturer_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Callbacks can arrive after the view has detached, so the result is dropped when
                // mView is null.
                if (mView != null) {
                    String code = getCode(s);
                    if (TextUtils.equals(code, "0")) {
                        Type type = new TypeToken<BaseListEntity<ManufacturerCarEntity>>() {
                        }.getType();
                        BaseListEntity<ManufacturerCarEntity> entity = getObject(s, type);
                        mView.home_get_institution_manufacturer_list(entity);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
