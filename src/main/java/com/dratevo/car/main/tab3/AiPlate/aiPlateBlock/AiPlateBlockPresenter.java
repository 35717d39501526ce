/*
 * Runs the list and delete requests through the model and turns the string responses into view
 * callbacks. A response counts as success only when getCode returns "0". List results are parsed
 * into BaseListEntity of AiPlateBlockEntity. The list callbacks check mView for null before each
 * call.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.AiPlateBlockEntity;
import com.dratevo.car.utils.ToastUtil;

/**
 * 自定义模块
 */
public class AiPlateBlockPresenter extends AiPlateBlockContract.Presenter {
    private AiPlateBlockModel model;
    private Context context;

    public AiPlateBlockPresenter(Context context) {
        this.model = new AiPlateBlockModel();
        this.context = context;
    }

    /**
     * 获取列表数据
     */
    @Override
    public void services_get_block_list(String pageNo) {
        model.services_get_block_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && TextUtils.equals(getCode(result), "0")) {
                    BaseListEntity<AiPlateBlockEntity> object = (BaseListEntity<AiPlateBlockEntity>) getObject(result, new TypeToken<BaseListEntity<AiPlateBlockEntity>>() {
                    }.getType());
                    mView.services_get_block_list(object);
                } else if (mView != null) {
                    // A non-zero code is reported as type 2, which makes the activity show the
                    // no-data view.
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JSON parse failure also counts as type 2, and any other error is type 1,
                    // which shows the error view.
                    if (e instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    /**
     * 删除列表数据
     */
    @Override
    public void services_delete_block_data(boolean is_all, String block_id) {
        // is_all is never sent to the server; it only chooses the view's success branch.
        model.services_delete_block_data(context, block_id, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null && TextUtils.equals(getCode(result), "0")) {
                    mView.services_delete_block_data(is_all);
                } else {
                    // On a non-zero code, the server's message is shown as a toast and the list
                    // stays as it is.
                    ToastUtil.showShortToast(getMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
