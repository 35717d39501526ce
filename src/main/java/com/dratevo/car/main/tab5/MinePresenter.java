/*
 * Fetches the user's profile through MineModel, tied to the view's lifecycle, and passes a parsed
 * UserEntity to the view when the response code is "0", otherwise showing the server message as a
 * toast.
 */
package com.dratevo.car.main.tab5;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.utils.ToastUtil;

public class MinePresenter extends MineContract.Presenter {
    private MineModel model = new MineModel();
    private Context context;

    public MinePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void user_get_data() {
        model.user_get_data(context, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String json) {
                // If the view is gone, the else branch runs and the message is still toasted, even
                // when the code is "0".
                if (mView != null && TextUtils.equals(getCode(json), "0")) {
                    UserEntity entity = new Gson().fromJson(getData(json), UserEntity.class);
                    mView.user_get_data(entity);
                } else {
                    ToastUtil.showShortToast(getMessage(json));
                }
            }

            // Request failures show nothing and never call back into the view.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
