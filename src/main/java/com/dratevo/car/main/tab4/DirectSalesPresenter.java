/*
 * Fetches the direct-sales group list through DirectSalesModel and answers the attached view only
 * through its single callback. A reply whose code reads "0" is parsed into a list entity of
 * DirectSalesEntity. Any other code and any error produce a null argument instead, so the view
 * must treat null as failure. Each callback checks mView first because the reply can arrive after
 * the view is gone.
 */
package com.dratevo.car.main.tab4;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.DirectSalesEntity;

/**
 * 车源拍卖 Presenter
 */

public class DirectSalesPresenter extends DirectSalesContract.Presenter {

    private DirectSalesModel model = new DirectSalesModel();
    private Context context;

    public DirectSalesPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void auction_get_self_institution_list() {
        model.auction_get_self_institution_list(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(string), "0")) {
                        BaseListEntity<DirectSalesEntity> response = getObject(string, new TypeToken<BaseListEntity<DirectSalesEntity>>() {}.getType());
                        //把结果回调给view层
                        mView.auction_get_self_institution_list(response);
                    } else {
                        mView.auction_get_self_institution_list(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // Errors carry no type here; the view sees only the null argument.
                    mView.auction_get_self_institution_list(null);
                }

            }
        });
    }

}
