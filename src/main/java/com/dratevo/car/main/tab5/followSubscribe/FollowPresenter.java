/*
 * Runs the follow and subscribe list requests for a view and turns each reply into a view call. A
 * reply is handled as a list page only when its code is "0". It is then parsed with a Gson type
 * token into BaseListEntity and passed to the matching view method. Any other code, or a JSON
 * syntax error, reports error type 2, and any other failure reports type 1.
 */
package com.dratevo.car.main.tab5.followSubscribe;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.FollowEntity;
import com.dratevo.car.entity.SubscribeEntity;

import java.lang.reflect.Type;

public class FollowPresenter extends FollowContract.Presenter {
    private FollowModel model = new FollowModel();
    private Context context;

    public FollowPresenter(Context context){
        this.context = context;
    }

    @Override
    public void user_get_follow_list(String types, String pageNo) {
        // mView.bindLifecycle() is read before any null check, so a view must be attached when
        // this method is called.
        model.user_get_follow_list(context, types, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Each callback checks mView for null before use, so a reply with no attached view
                // is dropped.
                if (mView != null && TextUtils.equals(getCode(s), "0")) {

                    Type type = new TypeToken<BaseListEntity<FollowEntity>>() {}.getType();
                    BaseListEntity<FollowEntity> object = (BaseListEntity<FollowEntity>) getObject(s, type);
                    mView.user_get_follow_list(object);
                } else if (mView != null) {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A JsonSyntaxException counts as a bad reply (type 2), like a non-zero code.
                    // All other throwables are type 1.
                    if(e instanceof JsonSyntaxException){
                        mView.getError(2);
                    }else {
                        mView.getError(1);
                    }
                }
            }
        });
    }

    @Override
    public void subscribe_get_list(String pageNo) {
        model.subscribe_get_list(context, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (mView != null && TextUtils.equals(getCode(s), "0")) {

                    Type type = new TypeToken<BaseListEntity<SubscribeEntity>>() {}.getType();
                    BaseListEntity<SubscribeEntity> object = (BaseListEntity<SubscribeEntity>) getObject(s, type);
                    mView.subscribe_get_list(object);
                } else if (mView != null) {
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
