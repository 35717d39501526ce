/*
 * Connects the history screen to its model. It asks the model for a page, bound to the view's
 * lifecycle, and turns the string result into either a list entity for the view or an error code.
 * Code "0" means success; any other code, or a JSON parsing failure, reports error 2, and any
 * other failure reports error 1.
 */
package com.dratevo.car.main.tab5.browsingHistory;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.HistoryEntity;

public class BrowsingHistoryPresenter extends BrowsingHistoryContract.Presenter {

    private BrowsingHistoryModel model;
    private Context context;

    public BrowsingHistoryPresenter(Context context) {
        model = new BrowsingHistoryModel<>();
        this.context = context;
    }


    @Override
    public void user_get_history_list(String types, String keyword, String pageNo) {
        // The lifecycle transformer is taken from mView when the call is made, so the presenter
        // must be attached at that point.
        model.user_get_history_list(context, types, keyword, pageNo, mView.<String>bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                // The view may have been detached by the time the response arrives; in that case
                // the result is dropped.
                if (mView != null) {
                    if (TextUtils.equals(getCode(result), "0")) {
                        // Parses the body as a page of HistoryEntity items; the view works on the
                        // raw BaseListEntity type.
                        BaseListEntity obj = (BaseListEntity) getObject(result, new TypeToken<BaseListEntity<HistoryEntity>>() {
                        }.getType());
                        mView.user_get_history_list(obj);
                    } else {
                        mView.getError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    // Malformed JSON counts as a server-side error (2), the same as a non-zero
                    // result code.
                    if (t instanceof JsonSyntaxException) {
                        mView.getError(2);
                    } else {
                        mView.getError(1);
                    }
                }
            }
        });
    }
}
