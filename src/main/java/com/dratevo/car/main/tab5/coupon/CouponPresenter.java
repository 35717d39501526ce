/*
 * Turns a status and page number into a coupon request through CouponModel and routes the reply to
 * the view. A reply whose code is "0" is parsed into a coupon list and passed on. A different code
 * or a JSON parse failure becomes getError(2), and any other error becomes getError(1).
 */
package com.dratevo.car.main.tab5.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.CouponEntity;

/**
 * 中间层，用于调用model，然后触发view回调。
 */
public class CouponPresenter extends CouponContract.Presenter {
    private Context context;
    private CouponModel model = new CouponModel();

    public CouponPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void coupon_get_list(String status, String pageNo) {
        // mView must be attached here, because bindLifecycle is called on it without a check. The
        // callbacks check again because the view can detach before the reply arrives.
        model.coupon_get_list(context, status, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (null == mView) return;
                if (!TextUtils.equals(getCode(s), "0")) {
                    mView.getError(2);
                    return;
                } else {
                    // The anonymous TypeToken keeps the CouponEntity element type through erasure,
                    // so the list parses as coupons.
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(s, new TypeToken<BaseListEntity<CouponEntity>>() {
                    }.getType());
                    mView.coupon_get_list(baseListEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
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
