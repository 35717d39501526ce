/*
 * Asks MessageListModel for a page of messages and turns the string reply into calls on the
 * attached view. A reply with code "0" is parsed into a BaseListEntity of MessageListEntity and
 * handed to the view, and any other code gives getError(2). In onError, a JSON syntax failure also
 * gives getError(2) and every other error gives getError(1).
 */
package com.dratevo.car.main.tab1.messageCenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.entity.MessageListEntity;

public class MessageListPresenter extends MessageListContract.Presenter {

    private Context context;
    private MessageListModel model = new MessageListModel();

    public MessageListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void message_get_list(String message_type, String pageNo) {
        // mView.bindLifecycle() is read as soon as the request is made, so a view must be attached
        // at that point. Only the callbacks check mView for null, and they drop replies that
        // arrive after it is gone.
        model.message_get_list(context, message_type, pageNo, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                if (mView != null) {
                    if (TextUtils.equals(getCode(result), "0")) {
                        BaseListEntity<MessageListEntity> entity = getObject(result, new TypeToken<BaseListEntity<MessageListEntity>>() {
                        }.getType());
                        mView.message_get_list(entity);
                    } else {
                        mView.getError(2);
                    }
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
}
