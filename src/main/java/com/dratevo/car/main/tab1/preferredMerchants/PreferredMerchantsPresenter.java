/*
 * Forwards the institution list request to the model and turns its raw string response into view
 * callbacks. A response whose code is "0" is parsed into a list entity and passed to the view; any
 * other code, or a JSON syntax failure, reports error 2, and any other failure reports error 1.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.MerchantsListEntity;

public class PreferredMerchantsPresenter extends PreferredMerchantsContract.Presenter{
    private PreferredMerchantsModel model;
    private Context context;

    public PreferredMerchantsPresenter(Context ctx) {
        this.model = new PreferredMerchantsModel();
        this.context = ctx;
    }

    /**
     * type, condition and page are sent as is_out_standing, keywords and page_no; mView must be
     * attached here, because bindLifecycle is read before the request starts.
     */
    @Override
    public void home_get_institution_all_list(String type, String condition, String page) {
        model.home_get_institution_all_list(context,type,condition,page,mView.bindLifecycle(),
                new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String o) {
                        // The view may detach before the response arrives, so a late result is
                        // dropped.
                        if (mView == null) return;
                        if (TextUtils.equals(getCode(o), "0")) {
                            BaseListEntity<MerchantsListEntity> entity = (BaseListEntity<MerchantsListEntity>) getObject(o,
                                    new TypeToken<BaseListEntity<MerchantsListEntity>>() {
                                    }.getType());
                            mView.home_get_institution_all_list(entity);
                        }else {
                            mView.getError(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if(e instanceof JsonSyntaxException){
                                mView.getError(2);
                            }else {
                                mView.getError(1);
                            }
                        }
                    }
                });
    }
}
