/*
 * Each method passes a request to BondDetailsModel with the view's lifecycle transformer. It then
 * parses the reply string and calls either the matching view method or getError. Both callbacks
 * return early when mView is null, so a reply that arrives without a view does nothing.
 */
package com.dratevo.car.main.tab5.bond.details;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.UserBondDongjieEntity;
import com.dratevo.car.entity.UserBondEntity;

/**
 * Loads the bond flow list (whole reply as BaseListEntity<UserBondEntity>) and the frozen list
 * (data as UserBondDongjieEntity). A reply with code other than "0" or bad JSON reports 2, a
 * failed request 1.
 */
public class BondDetailsPresenter extends BondDetailsContract.Presenter {
    private BondDetailsModel model = new BondDetailsModel();
    private Context context;

    public BondDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void userBond_get_serial_list(String pageNo) {
        // mView.bindLifecycle() is read when the request starts, so this method must only be
        // called while a view is attached.
        model.userBond_get_serial_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) return;
                if (TextUtils.equals(getCode(result), "0")) {
                    // The TypeToken keeps the generic element type, so datalist rows become
                    // UserBondEntity objects rather than Gson maps.
                    BaseListEntity entity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<UserBondEntity>>() {
                    }.getType());
                    // getObject gives null for JSON it cannot read.
                    if (entity == null || entity.getData() == null) {
                        mView.getError(2);
                    } else {
                        mView.userBond_get_serial_list(entity);
                    }
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                // Only a JSON parse failure maps to 2. A network failure such as a timeout maps to
                // 1, which the flow fragment shows as its error view.
                mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
            }
        });
    }

    @Override
    public void userBond_get_log_list(String type, String pageNo) {
        // type goes out as the form field "status".
        model.userBond_get_log_list(context, type, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView == null) return;
                if (TextUtils.equals(getCode(result), "0")) {
                    UserBondDongjieEntity entity;
                    try {
                        // Only the data part is parsed here, unlike the flow list, which parses
                        // the whole reply.
                        entity = new Gson().fromJson(getData(result), UserBondDongjieEntity.class);
                    } catch (JsonSyntaxException e) {
                        // The early return makes sure the error is reported once and the view
                        // method is not also called.
                        mView.getError(2);
                        return;
                    }
                    // Gson returns null when the data part is missing, and that case is reported
                    // like a bad reply.
                    if (entity == null) {
                        mView.getError(2);
                    } else {
                        mView.userBond_get_log_list(entity);
                    }
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                mView.getError(e instanceof JsonSyntaxException ? 2 : 1);
            }
        });
    }
}
