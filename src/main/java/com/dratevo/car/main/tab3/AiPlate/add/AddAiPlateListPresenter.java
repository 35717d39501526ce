/*
 * Connects the list activity to the model and turns raw response strings into view calls. A list
 * reply with code "0" is parsed with Gson into a BaseListEntity of AddAiPlateListEntity and handed
 * to the view. Other codes and JSON errors report code 2, and any other failure reports code 1;
 * the activity shows these as the no-data view or the error view. A delete reply with code "0"
 * tells the view to drop the row, and any other code shows the server message as a toast.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.AddAiPlateListEntity;
import com.dratevo.car.utils.ToastUtil;

import java.lang.reflect.Type;

public class AddAiPlateListPresenter extends AddAiPlateListContract.Presenter {
    private AddAiPlateListModel model;

    private Context context;

    public AddAiPlateListPresenter(Context context) {
        this.context = context;
        model = new AddAiPlateListModel();
    }

    @Override
    public void services_get_template_list(String page) {
        // mView.bindLifecycle() is read when the request starts, so a view must be attached before
        // this is called.
        model.services_get_template_list(context,  page, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && TextUtils.equals(AddAiPlateListPresenter.this.getCode(s), "0")) {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // AddAiPlateListEntity items rather than plain maps.
                    Type type = new TypeToken<BaseListEntity<AddAiPlateListEntity>>() {
                    }.getType();
                    BaseListEntity<AddAiPlateListEntity> entity = (BaseListEntity<AddAiPlateListEntity>) getObject(s, type);
                    mView.services_get_template_list(entity);
                } else if (mView != null) {
                    mView.getError(2);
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

    @Override
    public void services_delete_template_data(String id) {
        model.services_delete_template_data(context, id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && TextUtils.equals(AddAiPlateListPresenter.this.getCode(s), "0")) {
                    mView.services_delete_template_data();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
