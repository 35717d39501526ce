/*
 * Runs the offer list request through the model and turns each outcome into one view callback. A
 * response whose code is "0" is parsed into a BaseListEntity of OfferListEntity rows. Any other
 * code, or a JSON parse failure, becomes getError(2), and every other failure becomes getError(1),
 * which the activity shows as the network error view.
 */
package com.dratevo.car.main.tab5.offer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.OfferListEntity;

/**
 * P层 MVP中介
 */

public class OfferListPresenter extends OfferListContract.Presenter {
    private Context context;
    private OfferListModel model;

    public OfferListPresenter(Context context) {
        model = new OfferListModel();
        this.context = context;
    }

    @Override
    public void auctionorder_get_detail_list(String auction_car_id, String page_no) {
        // mView is read here without a check, so the view must be attached when a request starts.
        // The null checks inside the callbacks cover a view that detaches while the request runs.
        model.auctionorder_get_detail_list(context, auction_car_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(s), "0")) {
                        // The TypeToken passes the full generic type so the rows can be parsed as
                        // OfferListEntity. The cast itself is unchecked.
                        BaseListEntity<OfferListEntity> entity = (BaseListEntity<OfferListEntity>) getObject(s, new TypeToken<BaseListEntity<OfferListEntity>>() {
                        }.getType());
                        mView.auctionorder_get_detail_list(entity);
                    } else {//服务器响应代码异常
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    if (e instanceof JsonSyntaxException) {//服务器响应代码异常
                        mView.getError(2);
                    } else {//网络加载异常
                        mView.getError(1);
                    }
                }
            }
        });
    }


}
