/*
 * Defines the contract for the follow and subscribe list screens. The presenter takes a list type
 * and page number as strings. It calls back the view with a parsed page, using the view's
 * lifecycle transformer for each request.
 */
package com.dratevo.car.main.tab5.followSubscribe;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.FollowEntity;
import com.dratevo.car.entity.SubscribeEntity;

import io.reactivex.ObservableTransformer;

public interface FollowContract {

    abstract class Presenter extends BasePresenter<FollowContract.View>{
        public abstract void user_get_follow_list(String types, String pageNo);
        public abstract void subscribe_get_list(String pageNo);
    }

    interface View extends BaseView {
        <T> ObservableTransformer<T, T> bindLifecycle();
        void user_get_follow_list(BaseListEntity<FollowEntity> entity);
        void subscribe_get_list(BaseListEntity<SubscribeEntity> entity);
    }
}
