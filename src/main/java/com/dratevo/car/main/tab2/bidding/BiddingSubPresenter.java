/*
 * Runs the two bidding requests through the model and turns each JSON response into a
 * BaseListEntity for the view. A response counts as success only when its code is "0". It is then
 * parsed with a TypeToken for the entity type and passed to the matching view callback. Each view
 * call is guarded by a check that a view is still attached.
 */
package com.dratevo.car.main.tab2.bidding;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.BiddingListEntity;
import com.dratevo.car.entity.BiddingTabEntity;

public class BiddingSubPresenter extends BiddingSubContract.Presenter {

    private Context context;
    private BiddingSubModel model;

    public BiddingSubPresenter(Context context) {
        this.model = new BiddingSubModel();
        this.context = context;
    }


    @Override
    public void auction_get_auction_num() {
        // For the count request, a non-success code and a failed call are both ignored, so the
        // view gets no callback.
        model.auction_get_auction_num(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    String code = getCode(response);
                    if (TextUtils.equals(code, "0")) {
                        BaseListEntity dataStatus = getObject(response, new TypeToken<BaseListEntity<BiddingTabEntity>>() {
                        }.getType());

                        mView.auction_get_auction_num(dataStatus);

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void auction_get_auction_list(String day, String is_self, String instruction_id, String page_no) {
        // mView.bindLifecycle() is read when the request is made, so a view must be attached at
        // that moment.
        model.auction_get_auction_list(context, day, is_self, instruction_id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                if (mView != null) {
                    String code = getCode(response);
                    if (TextUtils.equals(code, "0")) {
                        BaseListEntity dataStatus = getObject(response, new TypeToken<BaseListEntity<BiddingListEntity>>() {
                        }.getType());

                        mView.auction_get_auction_list(dataStatus);

                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON parse failure is reported as code 2, the same as a non-success
                    // response code; any other throwable is reported as code 1.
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
