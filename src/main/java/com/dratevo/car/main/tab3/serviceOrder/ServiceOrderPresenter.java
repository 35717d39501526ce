/*
 * Loads a page of service orders through ServiceOrderModel and reports the outcome to the attached
 * view. A reply whose code reads "0" is parsed into a list entity of ServiceOrderEntity and handed
 * to the view. A different code, a JSON parse failure or any other error becomes a numbered
 * getError call instead. The view's lifecycle transformer is passed down so the request is tied to
 * that view.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.ServiceOrderEntity;

/**
 * 服务订单管理 Presenter
 */

public class ServiceOrderPresenter extends ServiceOrderContract.Presenter {

    private ServiceOrderModel model = new ServiceOrderModel();
    private Context context;

    public ServiceOrderPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void services_get_list(String service_type, String status, String page_no) {
        model.services_get_list(context, service_type, status, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String string) {
                // The reply can arrive after the view has been detached, so each callback checks
                // mView before touching it.
                if (mView != null) {
                    // The raw string is parsed into the list type only after the code check
                    // passes; any other code reports error type 2.
                    if (TextUtils.equals(getCode(string), "0")) {
                        BaseListEntity<ServiceOrderEntity> response = getObject(string, new TypeToken<BaseListEntity<ServiceOrderEntity>>() {}.getType());
                        //把结果回调给view层
                        mView.services_get_list(response);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JsonSyntaxException means a reply arrived but could not be read, so it
                    // maps to type 2 like a non-"0" code; every other failure maps to type 1.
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
