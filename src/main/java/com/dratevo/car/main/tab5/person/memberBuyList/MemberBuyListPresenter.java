/*
 * Sends the model's request for one page and turns the raw string response into callbacks on the
 * view. A response with code "0" is parsed into a BaseListEntity of MemberBuyListEntity and passed
 * on. Any other code, or a parse error, becomes getError(2); any other failure becomes
 * getError(1).
 */
package com.dratevo.car.main.tab5.person.memberBuyList;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.MemberBuyListEntity;

import java.lang.reflect.Type;

public class MemberBuyListPresenter extends MemberBuyListContract.Presenter {

    private MemberBuyListModel model;
    private Context context;

    public MemberBuyListPresenter(Context context) {
        model = new MemberBuyListModel();
        this.context = context;
    }

    @Override
    public void vip_get_vip_order_list(String page_no) {
        // mView.bindLifecycle() is read when the request starts, so a view must be attached before
        // this method is called.
        model.vip_get_vip_order_list(context, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // The view may have detached before the response arrives; in that case the result
                // is dropped.
                if (mView == null) return;
                // Only code "0" is parsed. Any other code reaches the view as type 2, which the
                // list screen shows with its no-data view on page 1.
                if (TextUtils.equals(getCode(response), "0")) {
                    Type type = new TypeToken<BaseListEntity<MemberBuyListEntity>>() {
                    }.getType();
                    BaseListEntity<MemberBuyListEntity> entity = (BaseListEntity<MemberBuyListEntity>) getObject(response, type);
                    mView.vip_get_vip_order_list(entity);
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                // A response that cannot be parsed is reported like a rejected response (2); any
                // other failure is reported as type 1, which shows the error view.
                if (e instanceof JsonSyntaxException) {
                    mView.getError(2);
                } else {
                    mView.getError(1);
                }
            }
        });
    }
}
