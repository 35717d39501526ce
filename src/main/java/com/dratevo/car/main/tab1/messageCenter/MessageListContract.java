/*
 * Defines the message list screen's contract. The presenter takes a message type and page number,
 * and the view receives the parsed page along with a lifecycle transformer for requests.
 */
package com.dratevo.car.main.tab1.messageCenter;

import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.MessageListEntity;

import io.reactivex.ObservableTransformer;

public interface MessageListContract {

    interface View extends BaseView {

        <T> ObservableTransformer<T, T> bindLifecycle();

        void message_get_list(BaseListEntity<MessageListEntity> entity);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void message_get_list(String message_type, String pageNo);
    }
}
