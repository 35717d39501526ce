/*
 * Turns the model's raw string result into view callbacks for the bidding list. A response whose
 * code is "0" is parsed as a BaseListEntity of BiddingOrderEntity and handed to the view, and any
 * other code becomes getError(2). Failures map JsonSyntaxException to 2 and every other error to
 * 1, which selects the empty view the activity shows.
 */
package com.dratevo.car.main.tab5.bidding.biddingCenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.BiddingOrderEntity;

public class BiddingCenterPresenter extends BiddingCenterContract.Presenter {
    private BiddingCenterModel model = new BiddingCenterModel();
    private Context context;

    public BiddingCenterPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void auctionorder_get_car_list(String auction_status,String pageNo) {
        // mView.bindLifecycle() is read when the request starts, so the view must be attached when
        // this method is called.
        model.auctionorder_get_car_list(context, auction_status,pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The view may have been detached by the time the result arrives, so both
                // callbacks check mView before using it.
                if (mView != null) {
                    if (TextUtils.equals(getCode(result), "0")) {
                        BaseListEntity entity = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<BiddingOrderEntity>>() {
                        }.getType());
                        mView.auctionorder_get_car_list(entity);
                    }else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView==null)return;
                if (e instanceof JsonSyntaxException){
                    mView.getError(2);
                }else {
                    mView.getError(1);
                }
            }
        });
    }

}
